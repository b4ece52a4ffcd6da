package xep.samples;

/**
 * Enum implemented outside of sample class
 *
 */
public enum DaysEnum
{
    /**
     * Declared at top level, unlike Month, which is nested in SampleCore.
     */
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
