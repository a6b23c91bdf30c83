/*
 * Drives the points programme through the real main window against the configured database, using
 * seeded clients and products. A main window is opened once for all tests. Before each test every
 * client's balance is saved, and after each test all frames are closed, the PRODUTOS_PONTOS and
 * HIST_BELTEVIK tables are emptied and the saved balances are written back. Dialogos answers every
 * dialog, and the dialogs' messages are compared to the expected texts. Private fields are reached
 * by reflection, and Enter is sent as a synthetic key event.
 */
package beltevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apoio.Dialogos;

import banco_de_dados.Class_Conexao;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

class BeltevikTest {

    static Interface_Principal principal;
    /**
     * JUnit creates a new test instance for each test method by default, so this map holds the
     * balances of the current test only.
     */
    final Map<Integer, Integer> saldos = new HashMap<>();

    @BeforeAll
    static void Abre_Principal() {
        // Constructing the window sets the static desktop and the shared buttons that the screens
        // use.
        principal = new Interface_Principal();
        principal.setVisible(true);
    }

    @BeforeEach
    void Guarda_Saldos() throws Exception {
        try (Connection conn = Class_Conexao.GetConnection();
                ResultSet rs = conn.createStatement().executeQuery("select PROG_ID_CLIENTE, PROG_PONTOS from BELTEVIK")) {
            while (rs.next()) {
                saldos.put(rs.getInt(1), rs.getInt(2));
            }
        }
    }

    @AfterEach
    void Limpa() throws Exception {
        // Each test starts with an empty desktop, so getSelectedFrame returns the screen that the
        // test itself opened.
        for (JInternalFrame f : Interface_Principal.desktop.getAllFrames()) {
            f.dispose();
        }
        try (Connection conn = Class_Conexao.GetConnection()) {
            // Every row is deleted, not only the ones a test added.
            conn.createStatement().execute("delete from PRODUTOS_PONTOS");
            conn.createStatement().execute("delete from HIST_BELTEVIK");
            for (Map.Entry<Integer, Integer> s : saldos.entrySet()) {
                // Writes back balances that redemptions changed, such as the -10 left by
                // Resgate_Desconta_E_Registra.
                conn.createStatement().execute("update BELTEVIK set PROG_PONTOS=" + s.getValue() + " where PROG_ID_CLIENTE=" + s.getKey());
            }
        }
    }

    static void Insere(int produto, int pontos) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection()) {
            // Each product is entered with a quantity of 1 and the given point cost.
            conn.createStatement().execute("insert into PRODUTOS_PONTOS (PROD_PROG_ID_PRODUTO,PROD_PROG_QNT,PROD_PROG_PONTOS) values(" + produto + ",1," + pontos + ")");
        }
    }

    /**
     * Columns are joined with "," and each row ends with ";": two rows (1,2) and (3,4) give
     * "1,2;3,4;".
     */
    static String Consulta(String sql) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection(); ResultSet rs = conn.createStatement().executeQuery(sql)) {
            StringBuilder sb = new StringBuilder();
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    sb.append(rs.getString(i)).append(i < rs.getMetaData().getColumnCount() ? "," : ";");
                }
            }
            return sb.toString();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T Campo(Object obj, String nome) throws Exception {
        // A Class argument reads a static field with get(null); only fields declared in that exact
        // class are found, not inherited ones.
        Field f = (obj instanceof Class ? (Class<?>) obj : obj.getClass()).getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(obj instanceof Class ? null : obj);
    }

    static void Enter(Component c) {
        // Dispatched straight to the component, so its key listeners run whether or not it has
        // focus.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
    }

    /** Opens the programme screen from the menu and loads a client by code. */
    static Interface_Programas_Pontos Abre_Programa(int cliente) throws Exception {
        Interface_Programas_Pontos[] tela = new Interface_Programas_Pontos[1];
        List<String> msgs = Dialogos.Clica(() -> {
            // Item 1 of menu 0 is "Programa de Pontos", and the click runs on the event thread
            // through Clica.
            principal.getJMenuBar().getMenu(0).getItem(1).doClick();
            // Abre selects the frame it adds, so the selected frame is the new screen.
            tela[0] = (Interface_Programas_Pontos) Interface_Principal.desktop.getSelectedFrame();
            JTextField txt = Campo(tela[0], "txt_cliente");
            txt.setText(String.valueOf(cliente));
            Enter(txt);
        });
        // Loading a known client must not open any dialog.
        assertEquals(List.of(), msgs);
        return tela[0];
    }

    @Test
    void Grade_Do_Cliente() throws Exception {
        Insere(1, 30);
        Insere(2, 50);
        try (Connection conn = Class_Conexao.GetConnection()) {
            // A row whose product is gone, as a database without the foreign key may hold: no label.
            conn.createStatement().execute("set foreign_key_checks=0");
            conn.createStatement().execute("insert into PRODUTOS_PONTOS (PROD_PROG_ID_PRODUTO,PROD_PROG_QNT,PROD_PROG_PONTOS) values(999,1,5)");
        }
        Interface_Programas_Pontos tela = Abre_Programa(2);
        // Client 2 has 40 points in the seeded data.
        assertEquals("JOSE PEREIRA - Saldo: 40 pontos", ((JLabel) Campo(tela, "lbl_cliente")).getText());
        assertTrue(((JScrollPane) Campo(tela, "scroll")).getViewport().getView() instanceof Class_Exibe_Produtos);
        JLabel[] labels = Class_Exibe_Produtos.labels;
        assertEquals(2, labels.length);
        assertEquals("1", labels[0].getName());
        assertTrue(labels[0].getText().contains("caneca") && labels[0].getText().contains("Pontos: 30"));
        // Product 1 costs 30 and is within the balance of 40, so its label is enabled; product 2
        // costs 50, so its label is disabled but still has an icon.
        assertTrue(labels[0].isEnabled());
        assertFalse(labels[1].isEnabled());
        assertNotNull(labels[1].getIcon());
    }

    @Test
    void Resgate_Pela_Grade() throws Exception {
        Insere(1, 30);
        Insere(2, 140);
        // The label of product 2 (140 points) is enabled, so client 1 has at least 140 points; the
        // expected 10 left means 150 before the redemption.
        Interface_Programas_Pontos tela = Abre_Programa(1);
        JLabel oculos = Class_Exibe_Produtos.labels[1];
        assertTrue(oculos.isEnabled());
        // A real double click on the second product, which must open that product.
        List<String> msgs = Dialogos.Executa(() -> {
            // Executa runs this on the test thread, so the event thread stays free to show the
            // confirmation and the mouse can move while the test waits.
            Point p = oculos.getLocationOnScreen();
            Robot robo = new Robot();
            robo.mouseMove(p.x + oculos.getWidth() / 2, p.y + oculos.getHeight() / 2);
            for (int i = 0; i < 2; i++) {
                robo.mousePress(InputEvent.BUTTON1_DOWN_MASK);
                robo.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            }
            // Waits up to 250 × 20 ms, which is 5 s, for the screen to show the new balance.
            for (int i = 0; i < 250 && !((JLabel) Campo(tela, "lbl_cliente")).getText().contains("10 pontos"); i++) {
                Thread.sleep(20);
            }
        });
        assertEquals(List.of("Deseja resgatar esse produto?",
                "Produto CAMISETA PROMOCIONAL resgatado para o cliente MARIA DA SILVA!\nSaldo restante: 10 pontos"), msgs);
        assertEquals("10;", Consulta("select PROG_PONTOS from BELTEVIK where PROG_ID_CLIENTE=1"));
        assertEquals("1,2,140;", Consulta("select HIST_PROG_CLIENTE, HIST_PROG_PRODUTO, HIST_PROG_PONTOS from HIST_BELTEVIK"));
        // The screen is reloaded with the new balance: the 30-point product is now out of reach.
        assertEquals("MARIA DA SILVA - Saldo: 10 pontos", ((JLabel) Campo(tela, "lbl_cliente")).getText());
        // Product 1 costs 30, more than the 10 points left.
        assertFalse(Class_Exibe_Produtos.labels[0].isEnabled());
    }

    @Test
    void Novo_Produto_No_Programa() throws Exception {
        Interface_Programas_Pontos tela = Abre_Programa(3);
        // PRODUTOS_PONTOS was emptied after the last test, so the grid has no labels.
        assertEquals(0, Class_Exibe_Produtos.labels.length);
        Dialogos.Clica(() -> ((JButton) Campo(tela, "jButton1")).doClick());
        JInternalFrame novo = Interface_Principal.desktop.getSelectedFrame();
        assertTrue(novo instanceof Interface_Novo_Produto);

        Dialogos.Clica(() -> {
            // A partial name followed by Enter opens the product search, which must find exactly
            // one product.
            Interface_Novo_Produto.txt_prod_nome.setText("CANE");
            Enter(Interface_Novo_Produto.txt_prod_nome);
        });
        Interface_Busca_Produto busca = (Interface_Busca_Produto) Interface_Principal.desktop.getSelectedFrame();
        JTable tabela = Campo(busca, "tabela");
        assertEquals(1, tabela.getRowCount());
        // Enter in the search table picks the row, closes the search and fills the id and name.
        Dialogos.Clica(() -> Enter(tabela));
        assertTrue(busca.isClosed());
        assertEquals("1", Interface_Novo_Produto.txt_prod_id.getText());
        assertEquals("CANECA", Interface_Novo_Produto.txt_prod_nome.getText());
        // Focus moves asynchronously, so the test polls for up to 50 × 20 ms, which is 1 s.
        for (int i = 0; i < 50 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != Interface_Novo_Produto.txt_prod_qnt; i++) {
            Thread.sleep(20);
        }
        assertSame(Interface_Novo_Produto.txt_prod_qnt, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());

        JButton salvar = Campo(novo, "jButton1");
        List<String> msgs = Dialogos.Clica(() -> {
            Interface_Novo_Produto.txt_prod_qnt.setText("2000");
            Interface_Novo_Produto.txt_prod_pontos.setText("25");
            salvar.doClick();
        });
        assertEquals(List.of("Produto cadastrado com sucesso!"), msgs);
        // The quantity typed as "2000" is read back from the database as 2.000.
        assertEquals("1,2.000,25;", Consulta("select PROD_PROG_ID_PRODUTO, PROD_PROG_QNT, PROD_PROG_PONTOS from PRODUTOS_PONTOS"));
        // The open programme screen shows the new product, out of reach of a zero balance.
        assertEquals("1", Class_Exibe_Produtos.labels[0].getName());
        assertFalse(Class_Exibe_Produtos.labels[0].isEnabled());

        // After the save, the form rejects a click that has no product chosen.
        assertEquals(List.of("Selecione um produto!"), Dialogos.Clica(salvar::doClick));
        msgs = Dialogos.Clica(() -> {
            // Three saves, each with one invalid field (quantity 0, points 0, then empty points),
            // each refused with one message.
            Interface_Novo_Produto.txt_prod_id.setText("2");
            Interface_Novo_Produto.txt_prod_qnt.setText("0");
            salvar.doClick();
            Interface_Novo_Produto.txt_prod_qnt.setText("1000");
            Interface_Novo_Produto.txt_prod_pontos.setText("0");
            salvar.doClick();
            Interface_Novo_Produto.txt_prod_pontos.setText("");
            salvar.doClick();
        });
        assertEquals(List.of("A quantidade deve ser maior que 0.00!", "A quantidade de pontos deve ser maior que 0!",
                "A quantidade de pontos deve ser maior que 0!"), msgs);
        // None of the refused saves adds a row.
        assertEquals("1;", Consulta("select count(*) from PRODUTOS_PONTOS"));
    }

    @Test
    void Numero_De_Linhas() throws Exception {
        // NumRows is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method numRows = Class_Exibe_Produtos.class.getDeclaredMethod("NumRows");
        numRows.setAccessible(true);
        // The expected results are one row for zero and for four products, and two rows for five.
        assertEquals(1, numRows.invoke(null));
        for (int i = 0; i < 4; i++) {
            Insere(1, 10);
        }
        assertEquals(1, numRows.invoke(null));
        Insere(1, 10);
        assertEquals(2, numRows.invoke(null));
    }

    @Test
    void Resgate_Desconta_E_Registra() throws Exception {
        Insere(3, 50);
        // Set directly, so Resgate runs without any screen open.
        Class_Exibe_Produtos.CLIENTE_ID = 2;
        assertTrue(Class_Exibe_Produtos.Resgate("3"));
        // No floor: 40 points minus a cost of 50 leaves -10.
        assertEquals("-10;", Consulta("select PROG_PONTOS from BELTEVIK where PROG_ID_CLIENTE=2"));
        assertEquals("2,3,50;", Consulta("select HIST_PROG_CLIENTE, HIST_PROG_PRODUTO, HIST_PROG_PONTOS from HIST_BELTEVIK"));
        // A product id that is not a number fails at the history insert: reported, false, no row.
        boolean[] ok = new boolean[1];
        // The failure message shown is the NumberFormatException's own text.
        List<String> msgs = Dialogos.Executa(() -> ok[0] = Class_Exibe_Produtos.Resgate("x"));
        assertFalse(ok[0]);
        assertEquals(List.of("For input string: \"x\""), msgs);
        assertEquals("1;", Consulta("select count(*) from HIST_BELTEVIK"));
    }

    @Test
    void Segundo_Resgate_Pelo_Saldo_Restante() throws Exception {
        Insere(3, 30);
        Class_Exibe_Produtos.PONTOS = 40;
        Class_Exibe_Produtos.CLIENTE_ID = 2;
        // The first Open asks for confirmation, which Clica answers yes, and takes 40 - 30 = 10.
        Dialogos.Clica(() -> Class_Exibe_Produtos.Open("3"));
        // 10 points are left: the same product is out of reach and nothing more is deducted.
        assertEquals(List.of(), Dialogos.Clica(() -> Class_Exibe_Produtos.Open("3")));
        assertEquals("10;", Consulta("select PROG_PONTOS from BELTEVIK where PROG_ID_CLIENTE=2"));
    }

    @Test
    void Labels_Pelo_Saldo() throws Exception {
        // Costs checked against a balance of 40: a cost equal to the balance (40, fifth label) is
        // enabled, and 41 (sixth label) is not.
        for (int pontos : new int[] {1, 2, 3, 4, 40, 41}) {
            Insere(1, pontos);
        }
        Class_Exibe_Produtos.PONTOS = 40;
        // The constructor rebuilds the static labels array read next.
        new Class_Exibe_Produtos();
        JLabel[] labels = Class_Exibe_Produtos.labels;
        assertTrue(labels[4].isEnabled());
        assertFalse(labels[5].isEnabled());
        // Five per row: the sixth product opens the second row.
        JPanel backing = Campo(Class_Exibe_Produtos.class, "backingPanel");
        // Each label sits in its own cell panel, so the label's parent is the backing panel's
        // child at the same index, and index GRID_COLS is the first cell of the second row.
        assertSame(backing.getComponent(4), labels[4].getParent());
        assertSame(backing.getComponent(Class_Exibe_Produtos.GRID_COLS), labels[5].getParent());
    }
}
