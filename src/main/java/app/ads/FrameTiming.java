/*
 * Holds a frame count and a duration, both fixed at construction.
 */
package app.ads;

public final class FrameTiming {
   public final int frameCount;
   public final long durationUs;

   public FrameTiming(final int frameCount, long durationUs){
      this.frameCount = frameCount;
      this.durationUs = durationUs;
   }
}
