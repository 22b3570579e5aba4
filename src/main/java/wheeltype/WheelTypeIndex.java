package wheeltype;

public final class WheelTypeIndex {

    /**
     * Wheel types are numbered 1 (the rich wheel) and 2 (the plain wheel). Gives their 0-based
     * ordinal, or -1 for any other number.
     */
    public static int ordinalOf(int wheelType) {
        return wheelType == 1 || wheelType == 2 ? wheelType - 1 : -1;
    }
}
