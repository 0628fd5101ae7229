/*
 * Base class for the date types of a chronology that routes unit arithmetic. Calendar units from
 * days to millennia become calls on the three abstract plus methods that subclasses supply. Any
 * other unit does the work itself. In until, the end date is first converted into this date's
 * chronology, and calendar-unit differences are then measured on ISO dates.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractChronoDate<D extends ChronoDate>
        extends ChronoDate implements TemporalValue, ValueTransformer, Serializable
{
    private static final long serialVersionUID = 6282433883239719096L;

    @Override
    public long until(TemporalValue endDate, TemporalAmountUnit unit)
    {
        // Converting the end into this chronology puts both dates in one calendar system before
        // they are compared.
        ChronoDate end = getChronology().date(endDate);
        if (unit instanceof CalendarUnit)
        {
            // Calendar-unit differences go through the ISO form of this date, so a subclass need
            // not work them out itself.
            return IsoDate.from(this).until(end, unit);
        }
        return unit.between(this, end);
    }

    @Override
    public ChronoDateTime<?> atTime(TimeOfDay time)
    {
        return LocalDateTimeImpl.of(this, time);
    }

    @Override
    public AbstractChronoDate<D> plusUnitImpl(long amountToAdd, TemporalAmountUnit unit)
    {
        if (unit instanceof CalendarUnit)
        {
            switch ((CalendarUnit) unit)
            {
                case DAYS:       return plusDays(amountToAdd);
                // Scaled units are multiplied with SafeMath.multiply before delegating; for
                // example, 3 weeks becomes plusDays(21) and 2 centuries becomes plusYears(200).
                case WEEKS:      return plusDays(SafeMath.multiply(amountToAdd, 7));
                case MONTHS:     return plusMonths(amountToAdd);
                case YEARS:      return plusYears(amountToAdd);
                case DECADES:    return plusYears(SafeMath.multiply(amountToAdd, 10));
                case CENTURIES:  return plusYears(SafeMath.multiply(amountToAdd, 100));
                case MILLENNIA:  return plusYears(SafeMath.multiply(amountToAdd, 1000));
                default:
                    ErrorHelper.fail(new StringBuilder().append(unit), " not valid for chronology ", getChronology().getId());
                    return null;
            }
        }
        // For a unit outside CalendarUnit, the unit computes the new date, and that result is
        // handed to the chronology's ensureDate before being cast back to this type.
        AbstractChronoDate<D> temp = (AbstractChronoDate<D>) getChronology().ensureDate(unit.addTo(this, amountToAdd));
        return temp;
    }

    public abstract AbstractChronoDate<D> plusDays(long days);
    public abstract AbstractChronoDate<D> plusMonths(long months);
    public abstract AbstractChronoDate<D> plusYears(long years);
}
