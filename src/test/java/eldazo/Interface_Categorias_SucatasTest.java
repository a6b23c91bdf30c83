/*
 * Drives the scrap category screen through its GUI and checks both the Swing table and the
 * database rows each action touches. Each test seeds categories and subcategories straight through
 * JDBC with Insere, reloads the screen with GetData, finds rows by value with Linha, and reaches
 * private buttons, fields and child forms by reflection through Campo, Botao and Aberto. GUI
 * actions run inside Dialogos.Clica, whose returned list is compared with the dialog messages the
 * action should raise. Setup builds a fresh main window and screen before each test, and fecha
 * disposes that window after it.
 */
package eldazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apoio.Dialogos;

import banco_de_dados.Class_Conexao;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ncm.Interface_Busca_NCM;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

public class Interface_Categorias_SucatasTest {

    /**
     * Kept only so that fecha can dispose the window built in setup.
     */
    private Interface_Principal janela;
    /**
     * Screen under test; Aberto looks for child forms among the frames of its private desktop
     * field "painel".
     */
    private Interface_Categorias_Sucatas tela;

    @BeforeEach
    public void abre() throws Exception {
        // Construction and Interface_Principal.Abre go through Dialogos.Clica, the same call the
        // tests use for every GUI action.
        Dialogos.Clica(() -> {
            janela = new Interface_Principal();
            tela = new Interface_Categorias_Sucatas();
            Interface_Principal.Abre(tela);
        });
    }

    @AfterEach
    public void fecha() {
        janela.dispose();
    }

    @Test
    public void listaCategoriasComSubCategoriasENcm() throws Exception {
        // Insere returns the generated key, so the test finds its own rows by key whatever other
        // data the tables already hold.
        int cat = Insere("insert into PECAS_CATEGORIAS (PECA_CATEGORIA_DESCR) values (?)", "TESTE LISTA");
        int sub = Insere("insert into PECAS_SUBCATEGORIAS (PECA_CATEGORIA_ID, PECA_SUBCATEGORIA_DESCR, PECA_SUBCATEGORIA_NCM) values (?,?,?)", cat, "FIO", "74040000");
        Dialogos.Clica(Interface_Categorias_Sucatas::GetData);
        JTable lista = Campo(tela, "lista");
        // The row is found by subcategory key in column 2, since one category can fill several
        // rows, one per subcategory; columns 0 to 4 hold category key, category description,
        // subcategory key, subcategory description and NCM, as the assertion below shows.
        int linha = Linha(lista, 2, sub);
        assertEquals(List.of(cat, "TESTE LISTA", sub, "FIO", "74040000"),
                List.of(lista.getValueAt(linha, 0), lista.getValueAt(linha, 1), lista.getValueAt(linha, 2), lista.getValueAt(linha, 3), lista.getValueAt(linha, 4)));
        // A seed category with no subcategory is still listed.
        assertEquals(null, lista.getValueAt(Linha(lista, 1, "FERRO"), 2));
    }

    @Test
    public void editaCategoria() throws Exception {
        int cat = Insere("insert into PECAS_CATEGORIAS (PECA_CATEGORIA_DESCR) values (?)", "TESTE EDITAR");
        Dialogos.Clica(Interface_Categorias_Sucatas::GetData);
        JTable lista = Campo(tela, "lista");
        // With no row selected, the edit button only shows this message and opens no form.
        assertEquals(List.of("Selecione uma categoria!"), Dialogos.Clica(() -> Botao(tela, "btn_editar_categoria").doClick()));

        Seleciona(lista, Linha(lista, 0, cat));
        Dialogos.Clica(() -> Botao(tela, "btn_editar_categoria").doClick());
        Interface_Editar_Categoria_Sucata form = Aberto(Interface_Editar_Categoria_Sucata.class);
        JTextField descricao = Campo(form, "txt_descricao");
        assertEquals("TESTE EDITAR", descricao.getText());

        // A description of spaces only counts as empty: the save is refused and the stored
        // description stays as it was.
        descricao.setText("  ");
        assertEquals(List.of("Os campos com * são obrigatórios!"), Dialogos.Clica(() -> Botao(form, "jButton1").doClick()));
        assertEquals("TESTE EDITAR", Consulta("select PECA_CATEGORIA_DESCR from PECAS_CATEGORIAS where PECA_CATEGORIA_ID=?", cat));

        // Leading and trailing spaces are trimmed on save, so " TESTE EDITADA " is stored as
        // "TESTE EDITADA".
        descricao.setText(" TESTE EDITADA ");
        assertEquals(List.of("Categoria alterada com sucesso!"), Dialogos.Clica(() -> Botao(form, "jButton1").doClick()));
        assertEquals("TESTE EDITADA", Consulta("select PECA_CATEGORIA_DESCR from PECAS_CATEGORIAS where PECA_CATEGORIA_ID=?", cat));
        // A successful save also refreshes the open list and disposes the edit form.
        assertEquals("TESTE EDITADA", lista.getValueAt(Linha(lista, 0, cat), 1));
        assertFalse(form.isDisplayable());
    }

    @Test
    public void cadastraSubCategoria() throws Exception {
        int cat = Insere("insert into PECAS_CATEGORIAS (PECA_CATEGORIA_DESCR) values (?)", "TESTE NOVA");
        Dialogos.Clica(() -> Botao(tela, "btn_nova_subcategoria").doClick());
        Interface_Nova_SubCategoria_Sucata form = Aberto(Interface_Nova_SubCategoria_Sucata.class);
        // Combo items read "<key>. <description>", so a category with key 42 would be chosen as
        // "42. TESTE NOVA".
        form.txt_categoria.setSelectedItem(cat + ". TESTE NOVA");
        // A second form opened meanwhile, on its first category, leaves this form's choice alone.
        Dialogos.Clica(() -> Botao(tela, "btn_nova_subcategoria").doClick());

        // Without a description the save is refused and no subcategory is written, so the count
        // below stays "0".
        assertEquals(List.of("Os campos com * são obrigatórios!"), Dialogos.Clica(() -> Botao(form, "jButton1").doClick()));
        assertEquals("0", Consulta("select count(*) from PECAS_SUBCATEGORIAS where PECA_CATEGORIA_ID=?", cat));

        ((JTextField) Campo(form, "txt_descricao")).setText("CHAPA");
        assertEquals(List.of("Sub-Categoria cadastrada com sucesso!"), Dialogos.Clica(() -> Botao(form, "jButton1").doClick()));
        // The NCM field was left blank and is stored as eight zeros, which the concatenation shows
        // as "CHAPA 00000000".
        assertEquals("CHAPA 00000000", Consulta("select concat(PECA_SUBCATEGORIA_DESCR,' ',PECA_SUBCATEGORIA_NCM) from PECAS_SUBCATEGORIAS where PECA_CATEGORIA_ID=?", cat));

        // Closing the form reloads the list.
        Dialogos.Clica(form::doDefaultCloseAction);
        JTable lista = Campo(tela, "lista");
        assertEquals("CHAPA", lista.getValueAt(Linha(lista, 0, cat), 3));
    }

    @Test
    public void editaSubCategoria() throws Exception {
        int cat = Insere("insert into PECAS_CATEGORIAS (PECA_CATEGORIA_DESCR) values (?)", "TESTE EDITAR SUB");
        int sub = Insere("insert into PECAS_SUBCATEGORIAS (PECA_CATEGORIA_ID, PECA_SUBCATEGORIA_DESCR, PECA_SUBCATEGORIA_NCM) values (?,?,?)", cat, "BARRA", "72041000");
        int outra = Insere("insert into PECAS_SUBCATEGORIAS (PECA_CATEGORIA_ID, PECA_SUBCATEGORIA_DESCR, PECA_SUBCATEGORIA_NCM) values (?,?,?)",
                Insere("insert into PECAS_CATEGORIAS (PECA_CATEGORIA_DESCR) values (?)", "TESTE OUTRA SUB"), "TUBO", "72042900");
        Dialogos.Clica(Interface_Categorias_Sucatas::GetData);
        JTable lista = Campo(tela, "lista");
        // The seed row "FERRO" has no subcategory, so the subcategory edit button refuses with a
        // message instead of opening a form.
        Seleciona(lista, Linha(lista, 1, "FERRO"));
        assertEquals(List.of("Selecione uma sub-categoria!"), Dialogos.Clica(() -> Botao(tela, "btn_editar_subcategoria").doClick()));

        Seleciona(lista, Linha(lista, 2, sub));
        Dialogos.Clica(() -> Botao(tela, "btn_editar_subcategoria").doClick());
        Interface_Editar_SubCategoria_Sucata form = Aberto(Interface_Editar_SubCategoria_Sucata.class);
        JTextField descricao = Campo(form, "txt_descricao");
        JTextField ncm = Campo(form, "txt_ncm");
        // The edit form opens with the stored description and NCM, and with the category chosen in
        // the combo's "<key>. <description>" form.
        assertEquals(List.of("BARRA", "72041000", cat + ". TESTE EDITAR SUB"),
                List.of(descricao.getText(), ncm.getText(), form.txt_categoria.getSelectedItem()));
        // A second edit form, open on a subcategory of another category, leaves this form's category alone.
        Seleciona(lista, Linha(lista, 2, outra));
        Dialogos.Clica(() -> Botao(tela, "btn_editar_subcategoria").doClick());

        descricao.setText("BARRA CHATA");
        ncm.setText("72044900");
        assertEquals(List.of("Sub-Categoria alterada com sucesso!"), Dialogos.Clica(() -> Botao(form, "jButton1").doClick()));
        // Concatenating the category key with description and NCM checks that the save kept this
        // form's category even though a second form was opened on another one.
        assertEquals(cat + " BARRA CHATA 72044900", Consulta("select concat(PECA_CATEGORIA_ID,' ',PECA_SUBCATEGORIA_DESCR,' ',PECA_SUBCATEGORIA_NCM) from PECAS_SUBCATEGORIAS where PECA_SUBCATEGORIA_ID=?", sub));
        // The form closes after saving and the open list shows the edit.
        assertFalse(form.isDisplayable());
        // Lookup by subcategory key in column 2, since the description it would match on has just
        // changed.
        assertEquals("BARRA CHATA", lista.getValueAt(Linha(lista, 2, sub), 3));
    }

    @Test
    public void buscaNcmPreencheOCampoDoFormulario() throws Exception {
        int cat = Insere("insert into PECAS_CATEGORIAS (PECA_CATEGORIA_DESCR) values (?)", "TESTE NCM");
        Dialogos.Clica(() -> Botao(tela, "btn_nova_subcategoria").doClick());
        Interface_Nova_SubCategoria_Sucata nova = Aberto(Interface_Nova_SubCategoria_Sucata.class);
        nova.txt_categoria.setSelectedItem(cat + ". TESTE NCM");
        ((JTextField) Campo(nova, "txt_descricao")).setText("LATA");
        // By description, picked with a double click.
        Interface_Busca_NCM busca = Busca(nova, "cobre");
        JTable tabela = Campo(busca, "tabela_ncm");
        // Searching "cobre" must leave exactly one row, so row 0 below is that row.
        assertEquals(1, tabela.getRowCount());
        Dialogos.Clica(() -> {
            tabela.setRowSelectionInterval(0, 0);
            // The seventh MouseEvent argument is the click count, so 2 makes this a double click
            // at (5, 5) inside the table.
            tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        assertEquals("74040000", ((JTextField) Campo(nova, "txt_ncm")).getText());
        // Picking a code disposes the search frame.
        assertFalse(busca.isDisplayable());

        // The frame built to centre the search left the screen's list in place: it still reloads.
        Dialogos.Clica(() -> Botao(nova, "jButton1").doClick());
        Dialogos.Clica(nova::doDefaultCloseAction);
        JTable lista = Campo(tela, "lista");
        // Found by description in column 3, because this subcategory was made through the form and
        // its key was never read.
        int linha = Linha(lista, 3, "LATA");
        assertEquals("74040000", lista.getValueAt(linha, 4));

        // By code, from the edit form, picked with Enter.
        Seleciona(lista, linha);
        Dialogos.Clica(() -> Botao(tela, "btn_editar_subcategoria").doClick());
        Interface_Editar_SubCategoria_Sucata editar = Aberto(Interface_Editar_SubCategoria_Sucata.class);
        Interface_Busca_NCM busca2 = Busca(editar, "0200");
        JTable tabela2 = Campo(busca2, "tabela_ncm");
        // A search by "0200" lists these three codes, in this order, as its first rows.
        assertEquals(List.of("76020000", "78020000", "79020000"), List.of(tabela2.getValueAt(0, 0), tabela2.getValueAt(1, 0), tabela2.getValueAt(2, 0)));
        Dialogos.Clica(() -> {
            tabela2.setRowSelectionInterval(0, 0);
            // The screen has no keyboard focus here, so the key goes straight to the table's listeners.
            for (KeyListener l : tabela2.getKeyListeners()) {
                // keyPressed is called on each listener directly, so no real keyboard focus is
                // needed.
                l.keyPressed(new KeyEvent(tabela2, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        assertEquals("76020000", ((JTextField) Campo(editar, "txt_ncm")).getText());
    }

    /**
     * Clicks the form's NCM button, checks that the search opened on the open screen's desktop and
     * types the text into it.
     */
    private Interface_Busca_NCM Busca(JInternalFrame form, String texto) throws Exception {
        // Opens the NCM search from the form's button, then finds it on the tested screen's
        // desktop, so a search opened elsewhere fails in Aberto.
        Dialogos.Clica(() -> Botao(form, "btn_get_ncm").doClick());
        Interface_Busca_NCM busca = Aberto(Interface_Busca_NCM.class);
        assertTrue(busca.isVisible());
        Dialogos.Clica(() -> ((JTextField) Campo(busca, "txt_busca")).setText(texto));
        return busca;
    }

    private <T extends JInternalFrame> T Aberto(Class<T> tipo) throws Exception {
        // Returns the first frame of the requested class in getAllFrames order and throws
        // AssertionError when the desktop holds none.
        for (JInternalFrame f : ((JDesktopPane) Campo(tela, "painel")).getAllFrames()) {
            if (tipo.isInstance(f)) {
                return tipo.cast(f);
            }
        }
        throw new AssertionError(tipo.getSimpleName() + " não foi aberto na tela");
    }

    private static void Seleciona(JTable lista, int linha) throws Exception {
        // invokeAndWait makes the selection on the event dispatch thread and waits, so a following
        // button click sees the selected row.
        SwingUtilities.invokeAndWait(() -> lista.setRowSelectionInterval(linha, linha));
    }

    private static int Linha(JTable lista, int coluna, Object valor) {
        // Linear scan that returns the first matching row; equals is called on the expected value,
        // so null cells never throw, and an Integer only matches a cell that holds an equal
        // Integer.
        for (int i = 0; i < lista.getRowCount(); i++) {
            if (valor.equals(lista.getValueAt(i, coluna))) {
                return i;
            }
        }
        throw new AssertionError(valor + " não está na lista");
    }

    @SuppressWarnings("unchecked")
    private static <T> T Campo(Object dono, String nome) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field f = dono.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        // Unchecked cast: a field of the wrong type only fails with ClassCastException where the
        // caller assigns or casts the result.
        return (T) f.get(dono);
    }

    private static JButton Botao(Object dono, String nome) throws Exception {
        return Campo(dono, nome);
    }

    private static int Insere(String sql, Object... valores) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < valores.length; i++) {
                // Values are bound in order to placeholders 1 to n, so their count and order must
                // match the question marks in the SQL.
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                rs.next();
                // Reads the first generated key; a statement that yields no key makes rs.next()
                // false, and getInt then throws SQLException.
                return rs.getInt(1);
            }
        }
    }

    private static String Consulta(String sql, Object valor) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setObject(1, valor);
            try (ResultSet rs = ps.executeQuery()) {
                // First column of the first row as text, or null when the query returns no row.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
