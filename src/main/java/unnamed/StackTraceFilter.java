/*
 * Extracts the first run of stack-frame lines from a throwable's printed trace.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public final class StackTraceFilter {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static ArrayList getStackTraceLines(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer, true));
        String stacktrace = writer.toString();
        StringTokenizer tokenizer = new StringTokenizer(stacktrace, LINE_SEPARATOR);
        ArrayList list = new ArrayList();
        boolean flag = false;
        while(tokenizer.hasMoreTokens()) {
            String next = tokenizer.nextToken();
            int startIndex = next.indexOf("at");
            // A line counts as a frame when only whitespace precedes its first "at". The header
            // line is skipped, and the first non-frame line after a frame, such as "Caused by:",
            // ends the scan.
            if(startIndex != -1 && next.substring(0, startIndex).trim().isEmpty()) {
                list.add(next);
                flag = true;
            } else if(flag) {
                return list;
            }
        }
        return list;
    }
}
