/*
 * Writes the program's activity log through a log4j logger whose static initializer attaches an
 * appending file appender to MP3fileMove.log in the working directory and stamps the current date
 * once per class load. Each call to log writes a blank INFO line followed by its three strings,
 * one INFO line each.
 */
package logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

public class Logs {
    private static final Logger LOGGER = Logger.getLogger("activityLogger");
    private static SimpleLayout layout = new SimpleLayout();
    private static FileAppender appender;

    static {
        try {
            String logLocation = "." + File.separator + "MP3fileMove.log";
             // The true flag appends, so entries from earlier runs are kept in the same file.
             appender = new FileAppender(layout, logLocation, true);
            LOGGER.addAppender(appender);
            LOGGER.info("\nDate: " + new Date().toString());
        } catch (IOException e) {

        }
    }

    public static void log(String activity, String details, String exception) {
        LOGGER.addAppender(appender);
        LOGGER.setLevel(Level.INFO);
        LOGGER.info("");
        LOGGER.info(activity);
        LOGGER.info(details);
        LOGGER.info(exception);
    }

}
