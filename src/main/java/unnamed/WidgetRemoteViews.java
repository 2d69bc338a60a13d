/*
 * Builds the RemoteViews for the battery widgets and holds their small helpers. buildRemoteViews
 * picks a layout from the widget type and the clear flag. It fills icon, label, value, unit, hint
 * and bar for current, level, temperature or voltage from a BatteryReading. It then applies
 * minimal-mode hiding and font sizes capped at a 1.15 font scale. widgetTypeId maps a widget class
 * to a type number, colorForLevel and verdictHint turn verdicts into hint colours and text, and
 * refreshWidget moves the update work onto the battery repository's handler.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import dev.km.android.chargemeter.R;
import dev.km.android.chargemeter.Widgets.AmpereLongWidget;
import dev.km.android.chargemeter.Widgets.AmpereWidget;
import dev.km.android.chargemeter.Widgets.TempWidget;
import dev.km.android.chargemeter.Widgets.VoltWidget;

import java.util.Locale;

public abstract class WidgetRemoteViews {
   /**
    * Shared by every call and every widget: each wide current build with a present reading adds
    * one sample, and ReadingExtra reads the accumulated samples.
    */
   public static final Accumulator smoother = new Accumulator((byte)1);

   /**
    * Needs a non-null reading, which is read for every type; the minimal flag only hides views and
    * shrinks sizes after the content is filled.
    */
   public static RemoteViews buildRemoteViews(Context context, int widgetType, boolean clear, BatteryReading reading, boolean minimal) {
      boolean wide;
      if (widgetType == 2) {
         wide = true;
      } else {
         wide = false;
      }

      // Small clear is the default; for example, type 2 with clear false gives widget_wide_card,
      // and type 1 with clear true keeps widget_small_clear.
      int layout = R.layout.widget_small_clear;
      if (wide) {
         if (clear) {
            layout = R.layout.widget_wide_clear;
         } else {
            layout = R.layout.widget_wide_card;
         }
      } else if (!clear) {
         layout = R.layout.widget_small_card;
      }

      RemoteViews views = new RemoteViews(context.getPackageName(), layout);
      boolean charging;
      // With a present current reading, charging means positive current; otherwise it falls back
      // to the status being 2.
      if (reading.present) {
         charging = reading.currentMa > 0.0F;
      } else {
         charging = reading.status == 2;
      }

      // The kind from Units.kindOf chooses the content: kinds 0 and 1 show current, 2 the level, 3
      // temperature and 4 voltage; any other kind leaves the layout's own content.
      int kind = Units.kindOf(widgetType);
      String value = "";
      int iconTint = -1;
      String text;
      if (kind != 0 && kind != 1) {
         int hintLevel;
         if (kind != 2) {
            if (kind != 3) {
               if (kind == 4) {
                  views.setImageViewResource(R.id.widget_icon, R.drawable.ic_battery_charging_24_color);
                  views.setTextViewText(R.id.widget_label, context.getString(R.string.voltage_str));
                  // Voltage is divided by 1000 and shown with two decimals in the default locale,
                  // so 4200 shows as 4.20 V; zero or negative values show a dash.
                  if (reading.voltage > 0) {
                     value = String.format(Locale.getDefault(), "%.2f", (float)reading.voltage / 1000.0F);
                  } else {
                     value = "—";
                  }

                  views.setTextViewText(R.id.widget_value, value);
                  views.setTextViewText(R.id.widget_unit, "V");
                  Verdict verdict = VerdictClassifier.forVoltage(reading.voltage, charging);
                  views.setTextViewText(R.id.widget_hint, verdictHint(context, verdict));
                  views.setTextColor(R.id.widget_hint, colorForLevel(verdict.level, clear));
               }
            } else {
               views.setImageViewResource(R.id.widget_icon, R.drawable.ic_baseline_whatshot_24);
               // Only card layouts get the fixed icon tint; clear layouts keep the starting value.
               if (!clear) {
                  iconTint = -2521589;
               }

               views.setInt(R.id.widget_icon, "setColorFilter", iconTint);
               views.setTextViewText(R.id.widget_label, context.getString(R.string.temperature_str));
               // Temperature arrives in tenths of a degree: 315 becomes 31.5 °C, or 32 + 9 × 31.5
               // / 5 = 88.7, printed as 89 °F. Celsius is used when the preference is unset.
               float celsius = (float)reading.temperature / 10.0F;
               boolean useCelsius = context.getSharedPreferences("TemperaturePreferences", Context.MODE_PRIVATE).getBoolean("temperature_preference", true);
               if (useCelsius) {
                  text = String.format(Locale.getDefault(), "%.1f", celsius);
               } else {
                  text = String.format(Locale.getDefault(), "%.0f", 32.0F + 9.0F * celsius / 5.0F);
               }

               views.setTextViewText(R.id.widget_value, text);
               text = "°C";
               if (!useCelsius) {
                  text = "°F";
               }

               views.setTextViewText(R.id.widget_unit, text);
               Verdict verdict = VerdictClassifier.forTemperature(celsius);
               views.setTextViewText(R.id.widget_hint, verdictHint(context, verdict));
               views.setTextColor(R.id.widget_hint, colorForLevel(verdict.level, clear));
            }
         } else {
            views.setImageViewResource(R.id.widget_icon, R.drawable.ic_battery_full_24_color);
            views.setTextViewText(R.id.widget_label, context.getString(R.string.w_battery));
            int level = reading.level;
            // A negative level shows a dash, and the progress bar clamps it to 0.
            if (level >= 0) {
               value = String.valueOf(level);
            } else {
               value = "—";
            }

            views.setTextViewText(R.id.widget_value, value);
            views.setTextViewText(R.id.widget_unit, "%");
            Verdict verdict = VerdictClassifier.forLevel(reading.level, charging, reading.isPlugged());
            hintLevel = verdict.level;
            boolean showVerdict;
            // A level-1 verdict while not charging is replaced by the plain on-battery text, and
            // charging always shows the charging text.
            if (hintLevel == 1 && !charging) {
               showVerdict = false;
            } else {
               showVerdict = true;
            }

            String hint;
            if (charging) {
               hint = context.getString(R.string.charging);
            } else if (showVerdict) {
               hint = verdictHint(context, verdict);
            } else {
               hint = context.getString(R.string.on_battery);
            }

            views.setTextViewText(R.id.widget_hint, hint);
            // Charging forces hint colour level 1, whatever the verdict says.
            if (charging) {
               hintLevel = 1;
            } else {
               hintLevel = verdict.level;
            }

            views.setTextColor(R.id.widget_hint, colorForLevel(hintLevel, clear));
            // 0 and 8 are View.VISIBLE and View.GONE; for this kind the level bar is made visible
            // and filled out of 100.
            views.setViewVisibility(R.id.widget_bar, 0);
            views.setProgressBar(R.id.widget_bar, 100, Math.max(0, reading.level), false);
         }
      } else {
         views.setImageViewResource(R.id.widget_icon, R.drawable.ic_baseline_power_24);
         if (!clear) {
            iconTint = -12877098;
         }

         views.setInt(R.id.widget_icon, "setColorFilter", iconTint);
         views.setTextViewText(R.id.widget_label, context.getString(R.string.w_current));
         if (reading.present) {
            String prefix;
            // Estimated currents get a ≈ prefix, and the value is rounded and grouped by locale,
            // so 1234.6 mA reads ≈1,235 in an English locale.
            if (reading.currentEstimated) {
               prefix = "≈";
            } else {
               prefix = "";
            }

            views.setTextViewText(R.id.widget_value, prefix.concat(String.format(Locale.getDefault(), "%,d", Math.round(reading.currentMa))));
            views.setTextViewText(R.id.widget_unit, "mA");
            if (charging) {
               text = context.getString(R.string.charging);
            } else {
               text = context.getString(R.string.discharging);
            }

            views.setTextViewText(R.id.widget_hint, text);
            int currentLevel;
            if (charging) {
               currentLevel = 1;
            } else {
               currentLevel = 4;
            }

            views.setTextColor(R.id.widget_hint, colorForLevel(currentLevel, clear));
         } else {
            views.setTextViewText(R.id.widget_value, "—");
            views.setTextViewText(R.id.widget_unit, "");
            views.setTextViewText(R.id.widget_hint, context.getString(R.string.w_unknown));
         }

         if (wide) {
            if (reading.present) {
               smoother.add(reading.currentMa);
            }

            ReadingExtra extra = ReadingExtra.fromReading(context, reading, smoother);
            ReadingExtra result = extra;
            // Only a present reading can be retried; otherwise the unavailable extra is still used
            // for both lines.
            if (!extra.available) {
               if (reading.present) {
                  // Fall back to the current reading alone when the smoothed data is not usable.
                  Accumulator single = new Accumulator(1);
                  single.add(reading.currentMa);
                  result = ReadingExtra.fromReading(context, reading, single);
               }
            }

            // Each line joins label and value with joinNonEmpty, so a missing half leaves no stray
            // space.
            views.setTextViewText(R.id.widget_line1, joinNonEmpty(result.chargingAtLabel, result.chargingAtValue));
            views.setTextViewText(R.id.widget_line2, joinNonEmpty(result.estimatedTimeLabel, result.estimatedTimeValue));
            views.setProgressBar(R.id.widget_bar, 100, Math.max(0, reading.level), false);
         }
      }

      // Minimal mode hides the label row and the bar in every layout, and hides the unit only in
      // small layouts.
      if (minimal) {
         views.setViewVisibility(R.id.widget_label_row, 8);
         views.setViewVisibility(R.id.widget_bar, 8);
         if (!wide) {
            views.setViewVisibility(R.id.widget_unit, 8);
         }
      }

      boolean compact;
      if (minimal && !wide) {
         compact = true;
      } else {
         compact = false;
      }

      // Sizes are base values times the system font scale capped at 1.15: at scale 1.3, a
      // non-compact small value is 26 × 1.15 = 29.9. The 1 argument selects
      // TypedValue.COMPLEX_UNIT_DIP.
      float fontScale = Math.min(context.getResources().getConfiguration().fontScale, 1.15F);
      views.setTextViewTextSize(R.id.widget_label, 1, 12.0F * fontScale);
      float size;
      // Compact applies only to small minimal widgets, so wide layouts never use the 19 or 10
      // sizes.
      if (compact) {
         size = 19.0F;
      } else if (wide) {
         size = 28.0F;
      } else {
         size = 26.0F;
      }

      views.setTextViewTextSize(R.id.widget_value, 1, size * fontScale);
      if (wide) {
         size = 14.0F;
      } else {
         size = 13.0F;
      }

      views.setTextViewTextSize(R.id.widget_unit, 1, size * fontScale);
      if (compact) {
         size = 10.0F;
      } else {
         size = 12.0F;
      }

      views.setTextViewTextSize(R.id.widget_hint, 1, size * fontScale);
      if (wide) {
         size = 13.0F * fontScale;
         views.setTextViewTextSize(R.id.widget_line1, 1, size);
         views.setTextViewTextSize(R.id.widget_line2, 1, size);
      }

      return views;
   }

   /**
    * Treats null as empty and trims both parts, then joins them with one space only when both
    * remain: (" At ", null) gives "At", and ("At", "80%") gives "At 80%".
    */
   public static String joinNonEmpty(String first, String second) {
      String trimmedFirst;
      if (first == null) {
         trimmedFirst = "";
      } else {
         trimmedFirst = first.trim();
      }

      String trimmedSecond;
      if (second == null) {
         trimmedSecond = "";
      } else {
         trimmedSecond = second.trim();
      }

      if (trimmedFirst.isEmpty()) {
         return trimmedSecond;
      }

      if (trimmedSecond.isEmpty()) {
         return trimmedFirst;
      }

      return trimmedFirst + " " + trimmedSecond;
   }

   /**
    * Any class not listed, including null, maps to 3.
    */
   public static int widgetTypeId(Class<?> widgetClass) {
      if (widgetClass == AmpereWidget.class) {
         return 1;
      } else if (widgetClass == AmpereLongWidget.class) {
         return 2;
      } else if (widgetClass == TempWidget.class) {
         return 4;
      } else {
         return widgetClass == VoltWidget.class ? 5 : 3;
      }
   }

   /**
    * Units.kindOf(level) picks a colour pair: kinds 0, 2 and 3 each have their own pair, and every
    * other kind shares one. Clear layouts take the first value of each pair and card layouts the
    * second.
    */
   public static int colorForLevel(int level, boolean clear) {
      int kind = Units.kindOf(level);
      if (kind != 0) {
         if (kind != 2) {
            if (kind != 3) {
               int color;
               if (clear) {
                  color = -6501889;
               } else {
                  color = -12877098;
               }

               return color;
            } else {
               if (clear) {
                  return -30065;
               } else {
                  return -1750963;
               }
            }
         } else {
            if (clear) {
               return -15770;
            } else {
               return -2521589;
            }
         }
      } else {
         if (clear) {
            return -8592235;
         } else {
            return -13722044;
         }
      }
   }

   /**
    * Returns at once; the update runs later on BatteryRepository's handler thread, not on the
    * caller's thread.
    */
   public static void refreshWidget(Context context, AppWidgetManager manager, int widgetId, Class<?> widgetClass) {
      BatteryRepository.getHandler().post(new WidgetActionTask(context, manager, widgetId, widgetClass, (byte)0));
   }

   // Maps the verdict to its hint text.
   public static String verdictHint(Context context, Verdict verdict) {
      // Trend, charging and use values have no text here and fall to the empty string.
      switch (verdict) {
         case TEMP_TOO_COLD:
            return context.getString(R.string.d_v_too_cold);
         case TEMP_COOL:
            return context.getString(R.string.d_v_cool);
         case TEMP_NORMAL:
            return context.getString(R.string.d_v_normal);
         case TEMP_WARM:
            return context.getString(R.string.d_v_warm);
         case TEMP_HOT:
            return context.getString(R.string.d_v_hot);
         case TEMP_TOO_HOT:
            return context.getString(R.string.d_v_too_hot);
         case VOLT_LOW:
            return context.getString(R.string.d_v_low);
         // Normal voltage and normal temperature share the same text.
         case VOLT_NORMAL:
            return context.getString(R.string.d_v_normal);
         case VOLT_NEARLY_FULL:
            return context.getString(R.string.d_v_nearly_full);
         case VOLT_HIGH:
            return context.getString(R.string.d_v_high);
         case VOLT_TOO_HIGH:
            return context.getString(R.string.d_v_too_high);
         case LEVEL_VERY_LOW:
            return context.getString(R.string.d_v_very_low);
         case LEVEL_LOW:
            return context.getString(R.string.d_v_low_level);
         case LEVEL_GOOD:
            return context.getString(R.string.d_v_good);
         case LEVEL_ALMOST_FULL:
            return context.getString(R.string.d_v_almost_full);
         case LEVEL_FULL:
            return context.getString(R.string.d_v_full);
         default:
            return "";
      }
   }
}
