/*
 * Extracts the album or artist tag from an MP3 file by running Tika's Mp3Parser over it and
 * reading the filled Metadata. Both methods first check the path with
 * FilesAndDirectories.validateLocation and log each step through Logs. Both turn every caught
 * exception into an empty string, so callers such as Processing test for null or empty and can
 * fall back to the other tag.
 */
package melsavia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import logger.Logs;

import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.apache.tika.parser.mp3.Mp3Parser;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the album and artist tags of MP3 files with Tika.
 */
class AudioMetadataExtractorDemo {

    /**
     * Returns the xmpDM:album value, which is null when the file has no album tag, or "" when the
     * path does not exist or anything throws; the second catch clause takes every Exception the
     * first does not, so none escapes to the caller.
     */
    public static String getAlbumName(String fileLocation) throws Exception {

        try {
            if (!FilesAndDirectories.validateLocation(fileLocation)) {
                return "";
            }

            Logs.log("Getting Album Name", "Location " + fileLocation, "Initiating input stream for metadata");
            Metadata metadata = new Metadata();
            // Try-with-resources closes the stream before the tags are read; the DefaultHandler
            // discards body text, so only the Metadata object carries results.
            try (InputStream input = new FileInputStream(new File(fileLocation))) {
                ContentHandler handler = new DefaultHandler();
                Parser parser = new Mp3Parser();
                ParseContext parseCtx = new ParseContext();
                parser.parse(input, handler, metadata, parseCtx);
            }

            Logs.log("Getting Album Name", "Location " + fileLocation, "input stream for metadata closed");
            Logs.log("Getting Album Name", "Album name : " + metadata.get("xmpDM:album"), "Album Name Extracted");
            return metadata.get("xmpDM:album");
        } catch (IOException | SAXException | TikaException e) {
            Logs.log("Error occured", "File path " + fileLocation, e.getMessage());
            return "";
        } catch(Exception e){
            Logs.log("Error occured", "File path " + fileLocation, e.getMessage());
            return "";
        }
    }

    /**
     * Same steps as getAlbumName, but reads the xmpDM:artist key, again null when absent and "" on
     * a missing path or any exception.
     */
    public static String getArtistName(String fileLocation) throws Exception {

        try {
            if (!FilesAndDirectories.validateLocation(fileLocation)) {
                return "";
            }

            Logs.log("Getting Artist Name", "Location " + fileLocation, "Initiating input stream for metadata");
            Metadata metadata = new Metadata();
            try (InputStream input = new FileInputStream(new File(fileLocation))) {
                ContentHandler handler = new DefaultHandler();
                Parser parser = new Mp3Parser();
                ParseContext parseCtx = new ParseContext();
                parser.parse(input, handler, metadata, parseCtx);
            }

            Logs.log("Getting Artist Name", "Location " + fileLocation, "input stream for metadata closed");

            Logs.log("Getting Artist Name", "Artist name : " + metadata.get("xmpDM:artist"), "Artist Name Extracted");
            return metadata.get("xmpDM:artist");
        } catch (IOException | SAXException | TikaException e) {
            Logs.log("Error occured", "File path " + fileLocation, e.getMessage());
            return "";
        } catch(Exception e){
            Logs.log("Error occured", "File path " + fileLocation, e.getMessage());
            return "";
        }
    }

}
