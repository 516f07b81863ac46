/*
 * Contract for reporting a start time, an end time and a duration, each as a long.
 */
package app.crash;

public interface TimeSource {
    long getStartTime();
    long getEndTime();
    long getDuration();
}
