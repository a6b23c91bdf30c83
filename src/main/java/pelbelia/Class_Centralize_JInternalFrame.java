package pelbelia;

import javax.swing.JInternalFrame;

/**
 * Places an internal frame centred within the size of a reference frame.
 */
public class Class_Centralize_JInternalFrame {

    public static void CentralizaInternalFrame(JInternalFrame reference, JInternalFrame frame) {
        frame.setLocation((reference.getWidth() - frame.getWidth()) / 2, (reference.getHeight() - frame.getHeight()) / 2);
    }
}
