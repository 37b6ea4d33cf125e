/*
 * serialize turns an 84-bit field into GTIN, weight and optional YYMMDD date text. It rejects any
 * other size, then appends the GTIN from bit 8, the weight from 20 bits at 48 and a 16-bit date
 * value at 68. appendCode and identity split the weight code at 100000.
 */
package unnamed;

/**
 * Encapsulates the parsing of information associated with date fields.
 */
public final class DateCodeFormatter extends WeightFieldDecoder {

  public final String label;
  public final String prefix;

  public DateCodeFormatter(BitBuffer information,
                     String firstLetter,
                     String label) {
    super(information);
    this.label = label;
    this.prefix = firstLetter;
  }

  @Override
  public final String serialize() throws DecodeFormatException {
    if (information.size != 84) {
      throw DecodeFormatException.INSTANCE;
    }
    StringBuilder buf = new StringBuilder();
    appendGtin(buf, 8);
    appendWeight(buf, 48, 20);
    int y = generalDecoder.extractNumericValue(68, 16);
    // 38400 means no date, so neither the label nor any date digits are appended.
    if (y != 38400) {
      buf.append('(');
      buf.append(label);
      buf.append(')');
      // The value packs (year*12 + month-1)*32 + day. For example, 5000 gives day 5000%32=8, then
      // 156 gives month 156%12+1=1 and year 156/12=13, written as 130108.
      int day   = y % 32; 
      y /= 32;
      int month = y % 12 + 1;
      int year  = y / 12;

      // Each part gets a leading zero when it is below 10, so it fills two digits.
      if (year / 10 == 0) {
        buf.append('0');
      }
      buf.append(year);
      if (month / 10 == 0) {
        buf.append('0');
      }
      buf.append(month);
      if (day / 10 == 0) {
        buf.append('0');
      }
      buf.append(day);
    }
    return buf.toString();
  }

  @Override
  public final void appendCode(StringBuilder buf, int code) {
    buf.append('(');
    buf.append(prefix);
    // For example, code 3001234 writes "(" + prefix + "30)", and identity returns 1234 for the
    // weight digits.
    buf.append(code / 100000);
    buf.append(')');
  }

  @Override
  public final int identity(int code) {
    return code % 100000;
  }

}
