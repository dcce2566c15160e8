/*
 * Holds a message with title, subtitle, timestamp, weight, ratio and a repeated list of nested
 * ConfigMessage items, and tracks which scalar fields are set in bitField. One default instance is
 * built and registered when the class loads, and newBuilder works from it. The static mutators
 * take the target message as their first argument and change a field and its presence bit
 * together. The list mutators copy an immutable list before appending. dynamicMethod maps an
 * operation code to a new instance, a builder, schema info, the default instance or the lazily
 * created parser.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class ConfigMessage extends LiteMessage {
   private static final ConfigMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   /**
    * Presence bits: 1 title, 2 subtitle, 4 timestamp, 8 ratio, 16 weight.
    */
   private int bitField;
   /**
    * Starts as the shared ArrayMessageList.EMPTY, so it must be replaced by a mutable copy before
    * anything is added.
    */
   private MessageList items;
   private float ratio;
   private String subtitle;
   private String title;
   private long timestamp;
   private double weight;

   static {
      // Built once and registered with LiteMessage under this class, so getDefaultInstance,
      // newBuilder and the clear methods all read this same object.
      ConfigMessage instance = new ConfigMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefaultInstance(ConfigMessage.class, instance);
   }

   /**
    * Strings start empty rather than null and no presence bit is set, so every has method returns
    * false on a fresh message.
    */
   public ConfigMessage() {
      this.title = "";
      this.subtitle = "";
      this.items = ArrayMessageList.EMPTY;
   }

   public static void addAllItems(ConfigMessage message, ArrayList values) {
      MessageList current = message.items;
      // An immutable list is swapped for a mutable copy first, so the shared list is not modified
      // in place.
      if (!((AbstractMessageList)current).mutable) {
         message.items = LiteMessage.mutableCopy(current);
      }

      MessageBase.addAll(values, message.items);
   }

   public static void addItems(ConfigMessage message, ConfigMessage value) {
      MessageList current = message.items;
      if (!((AbstractMessageList)current).mutable) {
         message.items = LiteMessage.mutableCopy(current);
      }

      message.items.add(value);
   }

   /**
    * The repeated field has no presence bit, so bitField is left alone.
    */
   public static void clearItems(ConfigMessage message) {
      message.items = ArrayMessageList.EMPTY;
   }

   public static void clearSubtitle(ConfigMessage message) {
      // -3 is ~2, so only the subtitle bit is cleared, and the value reverts to the default
      // instance's subtitle.
      message.bitField &= -3;
      message.subtitle = DEFAULT_INSTANCE.subtitle;
   }

   public static void clearTimestamp(ConfigMessage message) {
      // -5 is ~4, which clears only the timestamp bit.
      message.bitField &= -5;
      message.timestamp = 0L;
   }

   public static void clearWeight(ConfigMessage message) {
      // -17 is ~16, which clears only the weight bit.
      message.bitField &= -17;
      message.weight = 0.0D;
   }

   public static ConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ConfigMessageBuilder newBuilder() {
      return (ConfigMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setSubtitle(ConfigMessage message, String value) {
      // getClass throws NullPointerException on null before the bit or field changes, so a null
      // never marks subtitle as set; setTitle does the same.
      value.getClass();
      message.bitField |= 2;
      message.subtitle = value;
   }

   public static void setTimestamp(ConfigMessage message, long value) {
      message.bitField |= 4;
      message.timestamp = value;
   }

   public static void setTitle(ConfigMessage message, String value) {
      value.getClass();
      message.bitField |= 1;
      message.title = value;
   }

   public static void setWeight(ConfigMessage message, double value) {
      message.bitField |= 16;
      message.weight = value;
   }

   @Override
   public final Object dynamicMethod(int method) {
      Object result;
      // The operation code is 1-based and is used as index method - 1 into the ordinals table; any
      // ordinal other than 1 to 7 throws UnsupportedOperationException.
      switch(MethodSwitchMap.ordinals[method - 1]) {
      case 1:
         result = new ConfigMessage();
         break;
      case 2:
         result = new ConfigMessageBuilder();
         break;
      case 3:
         Object[] fields = new Object[]{"", "", "", "", "", "", "", ConfigMessage.class};
         result = new SchemaInfo(DEFAULT_INSTANCE, "", fields);
         break;
      case 4:
         result = DEFAULT_INSTANCE;
         break;
      case 5:
         // Double-checked locking on the volatile PARSER: the first read skips the lock once a
         // parser exists, and the re-read under the lock keeps two threads from both creating one.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(ConfigMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new InstanceParser((ParserConfig)null);
                  PARSER = parser;
               }
            }
         }

         result = parser;
         break;
      case 6:
         result = (byte)1;
         break;
      case 7:
         result = null;
         break;
      default:
         throw new UnsupportedOperationException();
      }

      return result;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   /**
    * Returns the field itself; after an add copies an immutable list, a reference returned earlier
    * no longer shows this message's items.
    */
   public final List getItemsList() {
      return this.items;
   }

   public final float getRatio() {
      return this.ratio;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final String getTitle() {
      return this.title;
   }

   public final double getWeight() {
      return this.weight;
   }

   /**
    * Each has method tests one presence bit, while the getters return the stored value whether or
    * not its bit is set, for example 0.0 for an unset weight.
    */
   public final boolean hasRatio() {
      boolean result;
      if ((this.bitField & 8) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasSubtitle() {
      boolean result;
      if ((this.bitField & 2) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasTimestamp() {
      boolean result;
      if ((this.bitField & 4) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasTitle() {
      boolean result;
      if ((this.bitField & 1) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasWeight() {
      boolean result;
      if ((this.bitField & 16) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
