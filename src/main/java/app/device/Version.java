/*
 * Dotted numeric version string, validated on construction and compared numerically part by part,
 * with missing parts counting as 0. So "1.2" equals "1.2.0" and "1.10" is greater than "1.9".
 * hashCode drops trailing zero parts and leading zeros so that versions equal under compareTo hash
 * alike.
 */
package app.device;

@SuppressWarnings("WeakerAccess")
public class Version implements Comparable<Version> {

    public String value;

    public Version(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Version can not be null");
        }

        // Rejects empty strings, leading, trailing or doubled dots, and any non-digit characters.
        if (!value.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid currentVersion format");
        }

        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int compareTo(Version that) {

        if (that == null) {
            // A null argument sorts below every Version.
            return 1;
        }

        final String[] thisParts = this.getValue().split("\\.");
        final String[] thatParts = that.getValue().split("\\.");

        final int length = Math.max(thisParts.length, thatParts.length);

        for (int i = 0; i < length; i++) {
            // The regex allows digit runs longer than int range, and for those parseInt throws
            // NumberFormatException.
            final int thisPart = (i < thisParts.length) ? Integer.parseInt(thisParts[i]) : 0;
            final int thatPart = (i < thatParts.length) ? Integer.parseInt(thatParts[i]) : 0;

            if (thisPart < thatPart) return -1;
            if (thisPart > thatPart) return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        return (this == that) || isSameClass(that) && compareTo((Version) that) == 0;
    }

    public final boolean isSameClass(Object that) {
        return that != null && getClass() == that.getClass();
    }

    @Override
    public int hashCode() {
        final String[] parts = value.split("\\.");
        int end = parts.length;
        while (end > 0 && parts[end - 1].matches("0+")) end--;
        int hash = 0;
        for (int i = 0; i < end; i++) hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        return hash;
    }
}
