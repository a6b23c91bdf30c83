// A small stand-in, written from its callers, for the third-party Swing component
// keeptoo.KGradientPanel (not on Maven Central): a panel painting a diagonal gradient.
package keeptoo;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class KGradientPanel extends JPanel {

    private Color kStartColor = Color.MAGENTA;
    private Color kEndColor = Color.BLUE;

    public void setkStartColor(Color cor) {
        kStartColor = cor;
        repaint();
    }

    public void setkEndColor(Color cor) {
        kEndColor = cor;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, kStartColor, getWidth(), getHeight(), kEndColor));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
