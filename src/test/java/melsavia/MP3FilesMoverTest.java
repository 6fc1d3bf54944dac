/*
 * Drives the window on the Swing event thread: two tagged files with different artists are moved
 * by artist and must land in separate artist folders, with the count shown in the status. An
 * emptied source field must then give the prompt and leave the destination's two folders
 * untouched.
 */
package melsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MP3FilesMoverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void moveChosenInTheWindow() throws Exception {
        File source = tmp.newFolder();
        File dest = tmp.newFolder();
        ProcessingTest.mp3(source, "a.mp3", "Art", "Alb");
        ProcessingTest.mp3(source, "b.mp3", "Art2", "Alb");
        SwingUtilities.invokeAndWait(() -> {
            MP3FilesMover window = new MP3FilesMover();
            window.setVisible(true);
            window.source.setText(source.getPath());
            window.dest.setText(dest.getPath());
            // doClick runs the listeners at once on this thread, so the status text is already set
            // when it is read.
            window.byArtist.doClick();
            window.move.doClick();
            assertEquals("2 files moved", window.status.getText());
            assertTrue(new File(dest, "Art/a.mp3").isFile());
            assertTrue(new File(dest, "Art2/b.mp3").isFile());

            window.source.setText("");
            window.move.doClick();
            assertEquals("Choose a source folder and a destination folder", window.status.getText());
            assertEquals(2, dest.list().length);
            window.dispose();
        });
    }
}
