/*
 * Asks for confirmation when the user closes the window and ends the JVM with status 0 only on
 * Yes; choosing No or dismissing the dialog returns without exiting.
 */
package melsavia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class WindowCloseHandler extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent e) {
        int confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to Exit?", "Close MP3 Files Mover",
                JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            System.exit(0);
        }

    }
}
