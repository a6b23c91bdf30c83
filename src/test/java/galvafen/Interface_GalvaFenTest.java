/*
 * Tests the CPF/CNPJ register screen and its new-document form end to end against the GALVAFEN
 * table. Apaga runs before and after each test and deletes only the documents listed in DOCS, so
 * each test starts without them while other rows stay. Novo opens the form on the main desktop,
 * Icone fires focus-lost to run validation and names the icon file shown, and Linhas and Gravados
 * read the screen's table and the database in the same "document type" form so the two can be
 * compared.
 */
package galvafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apoio.Dialogos;
import banco_de_dados.Class_Conexao;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

class Interface_GalvaFenTest {

    /**
     * SQL list literal used by both Apaga and Gravados; any document a test saves must appear here
     * or it stays in the table after the run.
     */
    private static final String DOCS = "('529.982.247-25','529.982.247-24','111.444.777-35','11.222.333/0001-81','11.222.333/0001-80')";
    private Interface_GalvaFen tela;

    @BeforeEach
    void abre() throws Exception {
        Apaga();
        // The main window is built before the screen is opened; this instance is not kept.
        new Interface_Principal();
        tela = new Interface_GalvaFen();
        Interface_Principal.Abre(tela);
    }

    @AfterEach
    void apaga() throws Exception {
        Apaga();
    }

    @Test
    void listaOsDocumentosGravados() throws Exception {
        try (Connection conn = Class_Conexao.GetConnection()) {
            conn.createStatement().execute("insert into GALVAFEN (CNPJ_DOCUMENTO,CNPJ_TIPO) values ('111.444.777-35','F')");
        }
        // A new screen is opened after the insert, so its list is read once the row exists.
        tela = new Interface_GalvaFen();
        Interface_Principal.Abre(tela);
        assertTrue(Linhas().contains("111.444.777-35 F"));
    }

    @Test
    void cadastraCpfECnpjComMascaraEIcone() throws Exception {
        Interface_Novo_Cnpj novo = Novo();
        JTextField txt = Campo(novo, "txt_cpf");
        txt.setText("52998224724");
        // Eleven digits typed without separators come back with the CPF mask applied.
        assertEquals("529.982.247-24", txt.getText());
        assertEquals("falha.png", Icone(novo));
        // A CPF with a wrong check digit is refused with a message and nothing is saved.
        assertEquals(List.of("CPF/CNPJ inválido!"), Dialogos.Clica(() -> ((JButton) Campo(novo, "jButton1")).doClick()));
        txt.setText("52998224725");
        assertEquals("sucesso.png", Icone(novo));
        assertEquals(List.of("CNPJ cadastrado com sucesso!"), Dialogos.Clica(() -> ((JButton) Campo(novo, "jButton1")).doClick()));
        // After a successful save the field is cleared for the next document.
        assertEquals("", txt.getText());

        ((JRadioButton) Campo(novo, "radio_pessoa_juridica")).doClick();
        // Switching to legal person clears the validation icon until the field is checked again.
        assertNull(((JLabel) Campo(novo, "label_valida_documento")).getIcon());
        txt.setText("11222333000180");
        assertEquals("falha.png", Icone(novo));
        assertEquals(List.of("CPF/CNPJ inválido!"), Dialogos.Clica(() -> ((JButton) Campo(novo, "jButton1")).doClick()));
        txt.setText("11222333000181");
        assertEquals("11.222.333/0001-81", txt.getText());
        assertEquals("sucesso.png", Icone(novo));
        assertEquals(List.of("CNPJ cadastrado com sucesso!"), Dialogos.Clica(() -> ((JButton) Campo(novo, "jButton1")).doClick()));

        // Gravados orders by CNPJ_ID, so the rows appear in save order, and both refused documents
        // are absent.
        assertEquals(List.of("529.982.247-25 F", "11.222.333/0001-81 J"), Gravados());
    }

    @Test
    void recusaCampoVazio() throws Exception {
        Interface_Novo_Cnpj novo = Novo();
        assertEquals(List.of("Os campos com * são obrigatórios!"), Dialogos.Clica(() -> ((JButton) Campo(novo, "jButton1")).doClick()));
        assertEquals(List.of(), Gravados());
    }

    @Test
    void recarregaListaAoFechar() throws Exception {
        Interface_Novo_Cnpj novo = Novo();
        ((JTextField) Campo(novo, "txt_cpf")).setText("11144477735");
        Dialogos.Clica(() -> ((JButton) Campo(novo, "jButton1")).doClick());
        // Saving alone does not refresh the list; the new document appears only once the form is
        // closed.
        assertFalse(Linhas().contains("111.444.777-35 F"));
        novo.doDefaultCloseAction();
        assertTrue(Linhas().contains("111.444.777-35 F"));
    }

    /** Clicks the list's button and returns the form it opens on the main desktop. */
    private Interface_Novo_Cnpj Novo() throws Exception {
        ((JButton) Campo(tela, "btn_novo")).doClick();
        // First new-document form on the desktop; orElseThrow raises NoSuchElementException when
        // none is open.
        return (Interface_Novo_Cnpj) Arrays.stream(Interface_Principal.desktop.getAllFrames())
                .filter(f -> f instanceof Interface_Novo_Cnpj).findFirst().orElseThrow();
    }

    /** Leaves the field, as the user would, and names the validation icon shown. */
    private static String Icone(Interface_Novo_Cnpj novo) throws Exception {
        JTextField txt = Campo(novo, "txt_cpf");
        // Each focus listener is called directly, so validation runs without any real focus
        // change.
        for (FocusListener l : txt.getFocusListeners()) {
            l.focusLost(new FocusEvent(txt, FocusEvent.FOCUS_LOST));
        }
        String url = ((ImageIcon) ((JLabel) Campo(novo, "label_valida_documento")).getIcon()).getDescription();
        // The icon's description holds the image location; the part after the last '/' is the file
        // name, e.g. ".../falha.png" gives "falha.png", and with no '/' the index is -1 + 1 = 0,
        // so the whole text is kept.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private List<String> Linhas() {
        JTable tabela = Campo(tela, "tabela_cnpj");
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < tabela.getRowCount(); i++) {
            // Joins columns 0 and 1 with one space, the same form Gravados builds from the
            // database.
            linhas.add(tabela.getValueAt(i, 0) + " " + tabela.getValueAt(i, 1));
        }
        return linhas;
    }

    private static List<String> Gravados() throws Exception {
        List<String> linhas = new ArrayList<>();
        try (Connection conn = Class_Conexao.GetConnection();
                ResultSet rs = conn.createStatement().executeQuery("select CNPJ_DOCUMENTO, CNPJ_TIPO from GALVAFEN where CNPJ_DOCUMENTO in " + DOCS + " order by CNPJ_ID")) {
            while (rs.next()) {
                linhas.add(rs.getString(1) + " " + rs.getString(2));
            }
        }
        return linhas;
    }

    private static void Apaga() throws Exception {
        try (Connection conn = Class_Conexao.GetConnection()) {
            conn.createStatement().execute("delete from GALVAFEN where CNPJ_DOCUMENTO in " + DOCS);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T Campo(Object dono, String nome) {
        try {
            java.lang.reflect.Field f = dono.getClass().getDeclaredField(nome);
            f.setAccessible(true);
            return (T) f.get(dono);
        } catch (ReflectiveOperationException e) {
            // Reflection errors are wrapped unchecked, so callers such as Linhas need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
