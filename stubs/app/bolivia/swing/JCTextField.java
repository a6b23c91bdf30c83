// A small stand-in, written from its callers, for the third-party Swing component
// app.bolivia.swing.JCTextField (not on Maven Central): a text field that shows a placeholder
// text in its own colour while it is empty.
package app.bolivia.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

public class JCTextField extends JTextField {

    private String placeholder = "";
    private Color phColor = Color.GRAY;

    public void setPlaceholder(String texto) {
        placeholder = texto;
        repaint();
    }

    public void setPhColor(Color cor) {
        phColor = cor;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty() && placeholder != null) {
            Insets i = getInsets();
            g.setColor(phColor);
            g.setFont(getFont());
            g.drawString(placeholder, i.left, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
