package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class TextUtilsKt extends TextUtilsBase {
   /**
    * Index of other in self at or after startIndex, or -1; a negative start is treated as 0.
    */
   public static final int indexOfIgnoring(CharSequence self, String other, int startIndex, boolean ignoreCase) {
      // A case-sensitive search on a String can use String.indexOf directly.
      if (!ignoreCase && self instanceof String) {
         return ((String)self).indexOf(other, startIndex);
      }
      int length = self.length();
      int index = startIndex < 0 ? 0 : startIndex;
      // The upper bound is taken from self's own length, so the range ends at self.length().
      int otherLength = self.length();
      Progression range = new Progression(index, length > otherLength ? otherLength : length, 1);
      boolean isString = self instanceof String;
      int last = range.last;
      if (isString) {
         if (index <= last) {
            while (true) {
               String text = (String)self;
               int count = other.length();
               boolean matches;
               if (!ignoreCase) {
                  matches = other.regionMatches(0, text, index, count);
               } else {
                  matches = other.regionMatches(ignoreCase, 0, text, index, count);
               }

               if (matches) {
                  return index;
               }

               // Reaching the last index without a match ends the search with -1.
               if (index == last) {
                  return -1;
               }

               ++index;
            }
         }
      } else {
         if (index <= last) {
            for (; !regionMatchesAt(other, self, index, other.length(), ignoreCase); ++index) {
               if (index == last) {
                  return -1;
               }
            }
            return index;
         }
      }

      return -1;
   }

   /**
    * True for an empty string or one made only of whitespace.
    */
   public static boolean isBlank(String size) {
      int length = size.length();
      boolean notBlank = false;
      boolean blank;
      if (length == 0) {
         blank = true;
      } else {
         int index = 0;

         while (true) {
            blank = notBlank;
            if (index >= size.length()) {
               blank = true;
               break;
            }

            if (!CharChecks.isWhitespace(size.charAt(index))) {
               blank = notBlank;
               break;
            }

            ++index;
         }
      }

      return blank;
   }

   /**
    * Collects all elements from an ElementIterator; returns the shared empty list for none and a
    * single-element list for one.
    */
   public static List toElementList(CharSequence self) {
      ElementIterator iterator = new ElementIterator(self);
      if (!iterator.hasNext()) {
         return EmptyCollections.LIST;
      } else {
         Object first = iterator.next();
         if (!iterator.hasNext()) {
            return ParcelWriter.listOf(first);
         } else {
            ArrayList list = new ArrayList();
            list.add(first);

            while (iterator.hasNext()) {
               list.add(iterator.next());
            }

            return list;
         }
      }
   }

   /**
    * Compares length chars of other from 0 with receiver from thisOffset; a negative offset or a
    * range past either end gives false.
    */
   public static final boolean regionMatchesAt(String other, CharSequence receiver, int thisOffset, int length, boolean ignoreCase) {
      if (thisOffset >= 0) {
         boolean matches;
         if (other.length() - length < 0 || thisOffset > receiver.length() - length) {
            matches = false;
            return matches;
         }

         int index = 0;

         while (true) {
            if (index >= length) {
               matches = true;
               break;
            }

            char thisChar = other.charAt(index);
            char otherChar = receiver.charAt(index + thisOffset);
            if (thisChar != otherChar) {
               if (!ignoreCase) {
                  matches = false;
                  break;
               }

               char thisUpper = Character.toUpperCase(thisChar);
               char otherUpper = Character.toUpperCase(otherChar);
               // Both upper- and lower-case forms are compared, so letters whose case mapping is
               // not one-to-one still match.
               if (thisUpper != otherUpper && Character.toLowerCase(thisUpper) != Character.toLowerCase(otherUpper)) {
                  matches = false;
                  break;
               }
            }

            ++index;
         }

         return matches;
      } else {
         return false;
      }
   }

   /**
    * Keeps at most the first 127 chars; "abc" stays "abc", a 200-char string becomes 127.
    */
   public static String truncate(String self) {
      int length = self.length();
      return self.substring(0, 127 <= length ? 127 : length);
   }

   /**
    * Returns the view between the first and last non-whitespace chars; an all-whitespace string
    * gives an empty sequence.
    */
   public static CharSequence trimRange(String self) {
      int endIndex = self.length() - 1;
      int startIndex = 0;
      boolean startFound = false;

      while (startIndex <= endIndex) {
         // Scans forward from the start until a non-blank is found, then backward from the end.
         boolean whitespace = CharChecks.isWhitespace(self.charAt(!startFound ? startIndex : endIndex));
         if (!startFound) {
            if (!whitespace) {
               startFound = true;
               continue;
            }

            ++startIndex;
            continue;
         }

         if (!whitespace) {
            break;
         }

         --endIndex;
      }

      return self.subSequence(startIndex, endIndex + 1);
   }

   public static boolean contains(String s, String substring) {
      // Mask 2 forces the start to 0, so the whole string is searched.
      return indexOfWithDefaults(s, substring, 0, 2) >= 0;
   }

   /**
    * Case-sensitive search for {@code string}; when bit 2 of {@code mask} is set the search starts at 0
    * instead of {@code startIndex}.
    */
   public static int indexOfWithDefaults(CharSequence charSequence, String string, int startIndex, int mask) {
      int fixedStartIndex;
      // For example, mask 6 has bit 2 set, so startIndex is ignored and 0 is used.
      mask = (2 & mask) != 0 ? 0 : startIndex;
      fixedStartIndex = mask;
      return indexOfIgnoring(charSequence, string, fixedStartIndex, false);
   }

   public static String substringAfter(String s, String substring) {
      int index = indexOfWithDefaults(s, substring, 0, 6);
      // When substring is absent, s is returned unchanged.
      return index == -1 ? s : s.substring(index + substring.length(), s.length());
   }
}
