/*
 * Immutable span with a channel and label, non-negative offset, length, gap and end, an unchecked
 * start, and optional markers, tag and flag. The full constructor validates all of these before
 * assigning anything. The short constructor zeroes the other longs and leaves the optional fields
 * null. withMarkers and withRange return new spans with some fields replaced, and both go back
 * through the same checks.
 */
package app.ads;

public final class TrackSpan {
   public final String channel;
   public final String label;
   public final long offset;
   public final long length;
   public final long gap;
   public final long start;
   public final long end;
   public final Long startMarker;
   public final Long endMarker;
   public final Long tag;
   public final Boolean flag;

   /**
    * start is never range-checked, so a negative start is accepted here.
    */
   public TrackSpan(String channel, String label, long start) {
      this(channel, label, 0L, 0L, 0L, start, 0L, (Long)null, (Long)null, (Long)null, (Boolean)null);
   }

   public TrackSpan(String channel, String label, long offset, long length, long gap, long start, long end, Long startMarker, Long endMarker, Long tag, Boolean flag) {
      super();
      Checks.checkNotNull(channel);
      Checks.checkNotNull(label);
      boolean invalid = false;
      boolean valid;
      // offset, length, gap and end must each be zero or more before Checks.checkArgument accepts
      // them; start is the only long left unchecked.
      if (offset >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Checks.checkArgument(valid);
      if (length >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Checks.checkArgument(valid);
      if (gap >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Checks.checkArgument(valid);
      if (end >= 0L) {
         valid = true;
      } else {
         valid = invalid;
      }

      Checks.checkArgument(valid);
      this.channel = channel;
      this.label = label;
      this.offset = offset;
      this.length = length;
      this.gap = gap;
      this.start = start;
      this.end = end;
      this.startMarker = startMarker;
      this.endMarker = endMarker;
      this.tag = tag;
      this.flag = flag;
   }

   // A false flag is stored as null.
   public final TrackSpan withMarkers(Long endMarker, Long tag, Boolean flag) {
      // Traced: TRUE stays TRUE and null stays null, so this method only ever stores TRUE or null.
      Object flagValue = flag;
      if (flag != null) {
         flagValue = flag;
         if (!flag) {
            flagValue = null;
         }
      }

      return new TrackSpan(this.channel, this.label, this.offset, this.length, this.gap, this.start, this.end, this.startMarker, endMarker, tag, (Boolean)flagValue);
   }

   /**
    * The first argument becomes end and is checked again for being non-negative, while the second
    * becomes startMarker. For example, withRange(500, 120) gives end 500 and startMarker 120, and
    * all other fields carry over.
    */
   public final TrackSpan withRange(long end, long startMarker) {
      String channel = this.channel;
      String label = this.label;
      long offset = this.offset;
      long length = this.length;
      long gap = this.gap;
      return new TrackSpan(channel, label, offset, length, gap, this.start, end, startMarker, this.endMarker, this.tag, this.flag);
   }
}
