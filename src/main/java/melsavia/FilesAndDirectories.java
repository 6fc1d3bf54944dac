/*
 * Wraps java.nio.file existence checks, directory creation, and file moves and copies, logging
 * each step through Logs and reporting outcomes as booleans or paths rather than throwing.
 * validateLocation is the shared existence test, used by createDirectory here and by ListFiles and
 * AudioMetadataExtractorDemo. moveFile and copyFile retry under a suffixed name when the
 * destination already exists.
 */
package melsavia;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import logger.Logs;

class FilesAndDirectories {

    public static boolean validateLocation(String location) {
        Path source = Paths.get(location);
        try {
            if (Files.exists(source)) {
                // A path equal to image.jpg, ignoring case, is checked without writing a log entry
                // either way.
                if (!location.equalsIgnoreCase("image.jpg")) {
                    Logs.log("Validating Location", "Location: " + source.toAbsolutePath().toString() + " is Found.", "Location Exists");
                }
                return true;
            } else {
                if (!location.equalsIgnoreCase("image.jpg")) {
                    Logs.log("Validating Location", "Location: " + source.toAbsolutePath().toString() + " is NOT Found.", "Location does not Exists");
                }
                return false;
            }
        } catch (Exception e) {
            Logs.log("Validating Location", "Location: " + source.toAbsolutePath().toString() + " Unknown error occured", e.getMessage());
            return false;
        }

    }

    /**
     * Returns the absolute path of dir, creating it with Files.createDirectory only when
     * validateLocation reports it missing, or null if creation throws; only the last path element
     * is created, so a missing parent makes it return null.
     */
    public static String createDirectory(String dir) {
        Path directory = Paths.get(dir);
        if (!validateLocation(dir)) {
            try {
                Logs.log("Creating new directory Location", "Location: " + directory.toAbsolutePath().toString() + " is being created","start");
                directory = Files.createDirectory(directory);
                Logs.log("Creating new directory Location", "Location: " + directory.toAbsolutePath().toString() + " is created","Created");
                return directory.toAbsolutePath().toString();
            } catch (Exception e) {
                Logs.log("Error occured in creating new directory Location", "Location: " + directory.toAbsolutePath().toString(), e.getMessage());
                return null;
            }
        } else {
            return directory.toAbsolutePath().toString();
        }

    }

    /**
     * Moves the file and returns true on success. On FileAlreadyExistsException it drops the last
     * four characters of destLocation and appends _1.mp3, then recurses; e.g. /out/A/song.mp3
     * becomes /out/A/song_1.mp3, then /out/A/song_1_1.mp3 if that is also taken, until a free name
     * succeeds or another error returns false.
     */
    public static boolean moveFile(String sourceLocation, String destLocation) {
        Path source = Paths.get(sourceLocation);
        Path dest = Paths.get(destLocation);

        try {
            Logs.log("Moving File", "Source Location: " + source.toAbsolutePath().toString() + "   Destination Location : " + dest.toAbsolutePath().toString(), "start");
            // Files.move without options does not replace an existing target, which is what raises
            // FileAlreadyExistsException.
            Files.move(source, dest);
            Logs.log("Moving File", "Source Location: " + source.toAbsolutePath().toString() + "   Destination Location : " + dest.toAbsolutePath().toString(), "Moved file");
            return true;
        } catch (FileAlreadyExistsException e) {
            Logs.log("Moving File", "Source Location: " + source.toAbsolutePath().toString() + "   Destination Location : " + dest.toAbsolutePath().toString(), "File already exists");
            // replace the ".mp3" or ".MP3" extension
            destLocation = destLocation.substring(0, destLocation.length() - ".mp3".length()) + "_1.mp3";
            boolean status = moveFile(sourceLocation, destLocation);
            if (status) {
                return true;
            }
        } catch (Exception e) {
            Logs.log("Error occured in moving a file", "Source Location: " + source.toAbsolutePath().toString() + "  Destination Location : " + dest.toAbsolutePath().toString(), e.getMessage());
        }
        // Reached after any other exception or when the renamed retry also failed.
        return false;
    }

    /**
     * Same collision and retry scheme as moveFile, but Files.copy leaves the source in place;
     * although IOException is declared, every exception is caught and reported as false.
     */
    public static boolean copyFile(String sourceLocation, String destLocation) throws IOException {
        Path source = Paths.get(sourceLocation);
        Path dest = Paths.get(destLocation);
        try {
            Logs.log("Copying File", "Source Location: " + source.toAbsolutePath().toString() + "   Destination Location : " + dest.toAbsolutePath().toString(), "start");
            Files.copy(source, dest);
            Logs.log("Copying File", "Source Location: " + source.toAbsolutePath().toString() + "    Destination Location : " + dest.toAbsolutePath().toString(), "Completed file");
            return true;
        } catch (FileAlreadyExistsException e) {
            Logs.log("Copying File", "Source Location: " + source.toAbsolutePath().toString() + "    Destination Location : " + dest.toAbsolutePath().toString(), "File already exists");
            // replace the ".mp3" or ".MP3" extension
            destLocation = destLocation.substring(0, destLocation.length() - ".mp3".length()) + "_1.mp3";
            boolean status = copyFile(sourceLocation, destLocation);
            if (status) {
                return true;
            }
        } catch (Exception e) {
            Logs.log("Error occured in copying a file", "Source Location: " + source.toAbsolutePath().toString() + "  Destination Location : " + dest.toAbsolutePath().toString(), e.getMessage());
        }
        return false;
    }

}
