/*
 * Runs test code while a background watcher thread polls every 20 ms for showing JDialogs that
 * contain a JOptionPane. The watcher records each pane's message once and answers it by setting
 * the pane's value on the event thread, which closes the modal dialog. The job runs on the calling
 * thread; Clica moves it onto the event thread. A final empty invokeAndWait lets queued events run
 * before the watcher is stopped and joined, and only then is the message list copied and returned.
 */
package apoio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs a job and answers every JOptionPane dialog that it opens, so that a test never hangs on
 * one; hands back the dialogs' messages in order.
 */
public class Dialogos {

    public interface Tarefa {
        void run() throws Exception;
    }

    /** Answers yes (or OK) to every dialog. */
    public static List<String> Executa(Tarefa tarefa) throws Exception {
        return Executa(tarefa, JOptionPane.YES_OPTION);
    }

    public static List<String> Executa(Tarefa tarefa, int resposta) throws Exception {
        List<String> mensagens = Collections.synchronizedList(new ArrayList<>());
        // An identity set, so a pane still showing on the next poll is not answered or recorded
        // twice, even when two panes are equal.
        Set<JOptionPane> vistos = Collections.newSetFromMap(new IdentityHashMap<>());
        AtomicBoolean fim = new AtomicBoolean();
        Thread vigia = new Thread(() -> {
            while (!fim.get()) {
                for (Window w : Window.getWindows()) {
                    // The search goes depth-first through the dialog's components, since the pane
                    // is nested inside the dialog's root pane.
                    JOptionPane pane = w instanceof JDialog && w.isShowing() ? Procura(w) : null;
                    if (pane != null && vistos.add(pane)) {
                        mensagens.add(String.valueOf(pane.getMessage()));
                        // setValue runs on the event thread like other Swing changes, and a dialog
                        // built by JOptionPane closes when that value changes.
                        SwingUtilities.invokeLater(() -> pane.setValue(resposta));
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        vigia.start();
        try {
            tarefa.run();
            // Lets events the job queued, such as dialogs opened through invokeLater, run before
            // the watcher stops.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            // This runs in finally, so the watcher stops even when the job throws.
            fim.set(true);
            vigia.join();
        }
        return new ArrayList<>(mensagens);
    }

    /** Runs the job on the event thread, as a click would. */
    public static List<String> Clica(Tarefa tarefa) throws Exception {
        // Checked exceptions are wrapped, so a failure inside the job comes back out of
        // invokeAndWait as an InvocationTargetException.
        return Executa(() -> SwingUtilities.invokeAndWait(() -> {
            try {
                tarefa.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
    }

    private static JOptionPane Procura(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JOptionPane) {
                return (JOptionPane) filho;
            }
            if (filho instanceof Container) {
                JOptionPane p = Procura((Container) filho);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
