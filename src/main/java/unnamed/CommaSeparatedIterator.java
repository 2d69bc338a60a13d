package unnamed;

import java.util.Iterator;

public final class CommaSeparatedIterator implements Iterator {
    public final String input;
    public int limit_ = Integer.MAX_VALUE;
    public int offset_ = 0;
    // 1 = value ready, 2 = not computed yet, 3 = exhausted, 4 = computing (left set if computing failed)
    public byte state_ = 2;
    public String nextValue = null;

    public CommaSeparatedIterator(String input) {
        this.input = input;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int nextStartOffset;
        byte state = this.state_;
        if (state == 4) {
            Failures.throwIllegalState();
            return false;
        }
        int i = state - 1;
        String value = null;
        if (state == 0) {
            throw null;
        }
        if (i == 0) {
            return true;
        }
        if (i != 2) {
            this.state_ = 4;
            int start = this.offset_;
            while (true) {
                int end = this.offset_;
                if (end == -1) {
                    this.state_ = 3;
                    break;
                }
                String text = this.input;
                int length = text.length();
                Checks.checkIndex(end, length);
                while (true) {
                    if (end >= length) {
                        end = -1;
                        break;
                    } else if (text.charAt(end) == ',') {
                        break;
                    } else {
                        end++;
                    }
                }
                if (end == -1) {
                    end = text.length();
                    this.offset_ = -1;
                    nextStartOffset = -1;
                } else {
                    nextStartOffset = end + 1;
                    this.offset_ = nextStartOffset;
                }
                if (nextStartOffset != start) {
                    if (start < end) {
                        text.charAt(start);
                    }
                    if (start < end) {
                        text.charAt(end - 1);
                    }
                    int limit = this.limit_;
                    if (limit == 1) {
                        end = text.length();
                        this.offset_ = -1;
                        if (end > start) {
                            text.charAt(end - 1);
                        }
                    } else {
                        this.limit_ = limit - 1;
                    }
                    value = text.subSequence(start, end).toString();
                    break;
                } else {
                    nextStartOffset++;
                    this.offset_ = nextStartOffset;
                    if (nextStartOffset > text.length()) {
                        this.offset_ = -1;
                    }
                }
            }
            this.nextValue = value;
            if (this.state_ != 3) {
                this.state_ = 1;
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.state_ = 2;
            String str = this.nextValue;
            this.nextValue = null;
            return str;
        }
        Failures.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
