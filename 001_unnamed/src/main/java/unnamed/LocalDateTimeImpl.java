/*
 * Combines a chronology-specific date with a time of day into one immutable date-time. Arithmetic
 * on time units goes through plusWithOverflow, which splits amounts into whole days plus
 * nanoseconds within a day, rolls any carry into the date and rebuilds the value through with.
 * Field reads, writes and ranges go to the time part for time-based standard fields and to the
 * date part otherwise. Non-standard fields and units are handed to the field or unit itself, and
 * the chronology re-checks the result. Serialization replaces the object with a tagged wrapper,
 * and date and time are written and read back in that order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/** LocalDateTime 时间工具类，实现了对日期和时间进行处理的工具类 */
public final class LocalDateTimeImpl<D extends ChronoDate> extends ChronoDateTime<D>
    implements TemporalObject, ValueTransformer, Serializable {

  private static final long serialVersionUID = 4556003607393004514L;

  public final D date;

  public final TimeOfDay time;

  public LocalDateTimeImpl(D date, TimeOfDay time) {
    // Both parts are checked here, so later methods never test date or time for null.
    DateMath.requireNonNull(date, "date");
    DateMath.requireNonNull(time, "time");
    this.date = date;
    this.time = time;
  }

  /** 由日期和时间创建实例 */
  public static <R extends ChronoDate> LocalDateTimeImpl<R> of(R date, TimeOfDay time) {
    return new LocalDateTimeImpl<>(date, time);
  }

  /**
   * 加法运算
   * @param amountToAdd  the amount of the specified unit to add, may be negative
   * @param unit  the unit of the amount to add, not null
   * @return LocalDateTimeImpl 的实例
   */
  @Override
  public LocalDateTimeImpl<D> plus(long amountToAdd, TemporalUnit unit) {
    if (unit instanceof StandardUnit) {
      StandardUnit f = (StandardUnit) unit;
      switch (f) {
        case NANOS:
          return plusNanos(amountToAdd);
        case MICROS:
          // Splitting into whole days first keeps the multiplication by 1000 from overflowing on
          // large amounts. For example, 90,000,000,000 micros (25 hours) becomes 1 day plus
          // 3,600,000,000 × 1000 nanos, which is 1 hour.
          return plusDays(amountToAdd / 86400000000L).plusNanos((amountToAdd % 86400000000L) * 1000);
        case MILLIS:
          return plusDays(amountToAdd / 86400000L).plusNanos((amountToAdd % 86400000L) * 1000_000);
        case SECONDS:
          return plusSeconds(amountToAdd);
        case MINUTES:
          return plusMinutes(amountToAdd);
        case HOURS:
          return plusHours(amountToAdd);
        case HALF_DAYS:
          return plusDays(amountToAdd / 256 * 128).plusHours((amountToAdd % 256) * 12);
      }
      // Standard units not matched above, such as days and larger units, change only the date and
      // keep the time as it is.
      return with(date.plus(amountToAdd, unit), time);
    }
    // A non-standard unit performs the addition itself. The chronology then confirms that the
    // result is a date-time in this calendar.
    return date.getChronology().ensureDateTime(unit.addTo(this, amountToAdd));
  }

  public final LocalDateTimeImpl<D> plusDays(long days) {
    return with(date.plus(days, StandardUnit.DAYS), time);
  }

  public final LocalDateTimeImpl<D> plusHours(long hours) {
    return plusWithOverflow(date, hours, 0, 0, 0);
  }

  public final LocalDateTimeImpl<D> plusMinutes(long minutes) {
    return plusWithOverflow(date, 0, minutes, 0, 0);
  }

  public final LocalDateTimeImpl<D> plusNanos(long nanos) {
    return plusWithOverflow(date, 0, 0, 0, nanos);
  }

  public LocalDateTimeImpl<D> plusSeconds(long seconds) {
    return plusWithOverflow(date, 0, 0, seconds, 0);
  }

  /**
   * Only one of the four amounts is non-zero when called from the plus methods. newDate is the
   * date that any day carry is added to.
   */
  public final LocalDateTimeImpl<D> plusWithOverflow(D newDate, long hours, long minutes, long seconds, long nanos) {
    TimeOfDay newTime = time;
    // Adding nothing returns the value unchanged. When newDate is this date, with returns this
    // very object.
    if ((hours | minutes | seconds | nanos) == 0) {
      return with(newDate, newTime);
    }
    // Whole days are taken from each amount separately, so the remainders below stay under one day
    // of nanos each. This avoids overflowing long when large hour or minute counts are converted
    // to nanos.
    long totDays = nanos / 86400000000000L +       //   max/24*60*60*1B
        seconds / 86400L +   //   max/24*60*60
        minutes / 1440L +   //   max/24*60
        hours / 24L;
    long totNanos = nanos % 86400000000000L +           //   max  86400000000000
        (seconds % 86400L) * 1000000000L +  //   max  86400000000000
        (minutes % 1440L) * 60000000000L +  //   max  86400000000000
        (hours % 24L) * 3600000000000L;        //   max  86400000000000
    long curNoD = time.toNanoOfDay();                         //   max  86400000000000
    totNanos = totNanos + curNoD;                   // total 432000000000000
    // floorDiv and floorMod keep the time within 0 up to one day. For example, 23:00 plus 2 hours
    // gives 90,000,000,000,000 nanos, which is 1 day and 01:00. 00:30 minus 1 hour gives
    // -1,800,000,000,000 nanos, which is -1 day and 23:30.
    totDays += DateMath.floorDiv(totNanos, 86400000000000L);
    totNanos = DateMath.floorMod(totNanos, 86400000000000L);
    // Reusing the existing time object when nothing changed lets with detect an identity match and
    // avoid allocating.
    newTime = (totNanos == curNoD ? time : TimeOfDay.ofNanoOfDay(totNanos));
    return with(newDate.plus(totDays, StandardUnit.DAYS), newTime);
  }

  @SuppressWarnings("unchecked")
  public final LocalDateTimeImpl<D> with(TemporalObject newDate, TimeOfDay newTime) {
    // This is a reference comparison, so an equal but distinct date or time still builds a new
    // instance.
    if (date == newDate && time == newTime) {
      return this;
    }
    // The new date is passed through this date's chronology before the unchecked cast to D.
    D localDate = (D) this.date.getChronology().ensureDate(newDate);
    return new LocalDateTimeImpl<>(localDate, newTime);
  }

  // -------------------------------------------------------------------------

  @Override
  public LocalDateTimeImpl<D> withAdjuster(ValueTransformer adjuster) {
    // A date adjuster replaces only the date, and a time adjuster replaces only the time. A whole
    // date-time is taken over after the chronology checks it. Anything else computes its own
    // result from this value.
    if (adjuster instanceof ChronoDate) {
      return with((ChronoDate) adjuster, time);
    } else if (adjuster instanceof TimeOfDay) {
      return with(date, (TimeOfDay) adjuster);
    } else if (adjuster instanceof LocalDateTimeImpl) {
      return date.getChronology().ensureDateTime((LocalDateTimeImpl) adjuster);
    }
    return date.getChronology().ensureDateTime((LocalDateTimeImpl) adjuster.transform(this));
  }

  @Override
  public LocalDateTimeImpl<D> withField(TemporalField field, long newValue) {
    // Standard fields are split by whether they are time-based. Any standard field that is not
    // time-based is sent to the date.
    if (field instanceof StandardField) {
      if (field.isTimeBased()) {
        return with(date, time.withField(field, newValue));
      } else {
        return with(date.withField(field, newValue), time);
      }
    }
    return date.getChronology().ensureDateTime(field.adjustInto(this, newValue));
  }

  @Override
  public long until(TemporalObject endExclusive, TemporalUnit unit) {
    // The end is first converted to a date-time in this value's chronology, so mixed inputs are
    // measured in one calendar.
    ChronoDateTime<?> end = toDate().getChronology().localDateTime(endExclusive);
    if (unit instanceof StandardUnit) {
      StandardUnit f = (StandardUnit) unit;
      if (f.isTimeBased()) {
        // For time-based units, the whole-day difference is scaled to the unit and the time-of-day
        // difference, which may be negative, is added. For example, 10:00 on day 1 to 09:00 on day
        // 2 in hours gives 24 + (-1) = 23.
        long amount = end.getLong(StandardField.EPOCH_DAY) - date.getLong(StandardField.EPOCH_DAY);
        switch (f) {
          case NANOS:
            amount = DateMath.safeMultiply(amount, 86400000000000L);
            break;
          case MICROS:
            amount = DateMath.safeMultiply(amount, 86400000000L);
            break;
          case MILLIS:
            amount = DateMath.safeMultiply(amount, 86400000L);
            break;
          case SECONDS:
            amount = DateMath.safeMultiplyInt(amount, 86400);
            break;
          case MINUTES:
            amount = DateMath.safeMultiplyInt(amount, 1440);
            break;
          case HOURS:
            amount = DateMath.safeMultiplyInt(amount, 24);
            break;
          case HALF_DAYS:
            amount = DateMath.safeMultiplyInt(amount, 2);
            break;
        }
        return DateMath.safeAdd(amount, time.until(end.toTime(), unit));
      }
      ChronoDate endDate = end.toDate();
      // An unfinished last day does not count. For example, 10:00 on 1 Jan to 09:00 on 3 Jan in
      // days measures against 2 Jan and gives 1.
      if (end.toTime().isBefore(time)) {
        endDate = endDate.minus(1, StandardUnit.DAYS);
      }
      return date.until(endDate, unit);
    }
    return unit.between(this, end);
  }

  @Override
  public int get(TemporalField field) {
    if (field instanceof StandardField) {
      return (((StandardField) field).isTimeBased() ? time.get(field) : date.get(field));
    } else {
      // Non-standard fields are read as long and then checked against their range before narrowing
      // to int.
      return range(field).checkValidIntValue(getLong(field), field);
    }
  }

  @Override
  public boolean isSupported(TemporalField field) {
    if (field instanceof StandardField) {
      // A standard field is supported exactly when it is date-based or time-based. A null field
      // falls through to the second check and yields false.
      return field.isDateBased() || field.isTimeBased();
    }
    return field != null && field.isSupportedBy(this);
  }

  @Override
  public long getLong(TemporalField field) {
    if (field instanceof StandardField) {
      return (((StandardField) field).isTimeBased() ? time.getLong(field) : date.getLong(field));
    } else {
      return field.getFrom(this);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public ValueRange range(TemporalField field) {
    if (field instanceof StandardField) {
      return (((StandardField) field).isTimeBased() ? time.range(field) : date.range(field));
    } else {
      return field.rangeRefinedBy(this);
    }
  }

  @Override
  public ZonedDateTimeValue<D> atZone(TimeZoneProvider zone) {
    return ZonedDateTimeImpl.create(this, zone, null);
  }

  private Object writeReplace() {
    // Serialization writes a wrapper that holds a type tag and this object instead of the object's
    // own fields.
    return new TypedObjectWrapper((byte) 12, this);
  }

  /**
   * Reads the date and then the time, matching the order writeExternal writes them, and rebuilds
   * the value through the date's atTime.
   */
  public static ChronoDateTime<?> readInternal(ObjectInput in) throws IOException, ClassNotFoundException {
    ChronoDate date = (ChronoDate) in.readObject();
    TimeOfDay time = (TimeOfDay) in.readObject();
    return date.atTime(time);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(date);
    out.writeObject(time);
  }
  // -----------------------------------------------------------------------
  /** 返回日期，如：2007-12-03的时间形式 */
  @Override
  public D toDate() {
    return date;
  }

  /** 返回时间 如：10:35的时间形式 */
  @Override
  public TimeOfDay toTime() {
    return time;
  }

}
