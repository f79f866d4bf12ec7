/*
 * Holds seven string fields of one log record and renders them as a single comma-separated line
 * that starts with the current time in yyyyMMddHHmmssSSS form.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.util.StringUtils;

/**
 * Log entry.
 */

public final class LogEntry
{
    public String level;
    public String tag;
    public String source;
    public String thread;
    public String message;
    public String detail;
    public String extra;

    public LogEntry(String level, String tag, String source, String thread, String message,
                    String detail, String extra)
    {
        this.level = level;
        this.tag = tag;
        this.source = source;
        this.thread = thread;
        this.message = message;
        this.detail = detail;
        this.extra = extra;
    }


    /**
     * Render log entry to string.
     * @return log entry string, with values separate by comma.
     */
    @Override
    public final String toString()
    {
        // Prepare date format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The time is read when toString runs, not when the entry is built, so rendering the same
        // entry twice can give different first fields.
        Date d = Calendar.getInstance().getTime();

        // Build the line; the last three values are cut to 20 characters.
        StringBuffer line =  new StringBuffer(dateFormat.format(d));
                     line =  line.append("," + this.level);
                     line =  line.append("," + this.tag);
                     line =  line.append("," + this.source);
                     line =  line.append("," + this.thread);
                     // A non-empty value of 20 or more characters keeps only its first 20; e.g. a
                     // 25-character message is cut to 20, while a 12-character one is appended
                     // whole.
                     line =  line.append("," + (!StringUtils.isEmpty(this.message) && this.message.length() >= 20 ? 
                        this.message.substring(0, 20) :this.message));
                     line =  line.append("," + (!StringUtils.isEmpty(this.detail) && this.detail.length() >= 20 ?
                        this.detail.substring(0, 20) : this.detail));
                     line =  line.append("," + (!StringUtils.isEmpty(this.extra) && this.extra.length() >= 20 ? 
                        this.extra.substring(0, 20) : this.extra));

        return line.toString();
    }
}
