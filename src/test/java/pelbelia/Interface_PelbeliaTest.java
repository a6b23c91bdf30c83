/*
 * Tests the prescription list screen and its new, view/edit, client search, remove and print flows
 * against the PELBELIA and CLIENTES tables. Reports are prepared and one main window is opened
 * once for the class, two clients are inserted then and deleted at the end, and limpa empties
 * PELBELIA before every test. Most parts of the screens are reached through static fields of the
 * form classes, while private buttons are read by reflection through Clica and Botao. Receita
 * seeds prescriptions by SQL, Coluna reads the list, and Linha reads a stored row as a map of
 * column labels so each save can be checked in the database.
 */
package pelbelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import apoio.Dialogos;

import banco_de_dados.Class_Conexao;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

import variaveis.Class_Variaveis_Extras;

public class Interface_PelbeliaTest {

    /**
     * Static because it is set once in inicia and shared by every test.
     */
    static Interface_Principal janela;
    /**
     * Generated client key, used both in seeded SQL and in assertions on the stored
     * PRESC_CLIENTE_ID.
     */
    static int ana;
    static int bruno;
    /**
     * Set by Abre and disposed by fecha after each test, so every test has to call Abre or fecha
     * has nothing to dispose.
     */
    Interface_Pelbelia tela;

    @BeforeAll
    static void inicia() throws Exception {
        Interface_Principal.Compila_Relatorios();
        Dialogos.Clica(() -> {
            janela = new Interface_Principal();
            janela.setVisible(true);
        });
        ana = Insere("INSERT INTO CLIENTES (CLIENTE_NOME, CLIENTE_DOCUMENTO) VALUES ('ANA PELBELIA', '111.444.777-35')");
        bruno = Insere("INSERT INTO CLIENTES (CLIENTE_NOME, CLIENTE_DOCUMENTO) VALUES ('BRUNO PELBELIA', '390.533.447-05')");
    }

    @AfterAll
    static void termina() throws Exception {
        // Clears the whole PELBELIA table, not only rows this class inserted, before deleting the
        // two seeded clients.
        Sql("DELETE FROM PELBELIA");
        Sql("DELETE FROM CLIENTES WHERE CLIENTE_ID IN (" + ana + ", " + bruno + ")");
        Dialogos.Clica(() -> janela.dispose());
    }

    @BeforeEach
    void limpa() throws Exception {
        // Emptying the table makes every list's content depend only on rows the current test
        // inserts.
        Sql("DELETE FROM PELBELIA");
    }

    @AfterEach
    void fecha() throws Exception {
        Dialogos.Clica(() -> tela.dispose());
    }

    @Test
    public void listaSemRemovidasDaMaisNovaEPorStatus() throws Exception {
        int aberta = Receita(ana, "2024-01-10 09:00:00", "Aberto");
        int fechada = Receita(bruno, "2024-01-11 09:00:00", "Fechado");
        Receita(ana, "2024-01-12 09:00:00", "Removido");
        // One row gets a null observation so the renderer call below has to draw it.
        Sql("UPDATE PELBELIA SET PRESC_OBS = NULL WHERE PRESC_ID = " + aberta);
        Abre();
        // The newest row comes first and the row with status "Removido" is not listed.
        assertEquals(List.of(fechada, aberta), Coluna(0));
        assertEquals(List.of("BRUNO PELBELIA", "ANA PELBELIA"), Coluna(1));
        // Dates are shown as day/month/year hour:minute.
        assertEquals(List.of("11/01/2024 09:00", "10/01/2024 09:00"), Coluna(2));
        // A row with no observation is drawn.
        Dialogos.Clica(() -> Interface_Pelbelia.tabela_cliente.prepareRenderer(Interface_Pelbelia.tabela_cliente.getCellRenderer(1, 3), 1, 3));
        // The rows take room in the scroll pane, so they are seen.
        Dialogos.Clica(() -> assertTrue(Interface_Pelbelia.tabela_cliente.getHeight() >= 2 * Interface_Pelbelia.tabela_cliente.getRowHeight()));
        // The status radio buttons are private and go through Clica; rb_todos is static and is
        // clicked directly.
        Dialogos.Clica(() -> Clica("rb_aberto"));
        assertEquals(List.of(aberta), Coluna(0));
        Dialogos.Clica(() -> Clica("rb_fechado"));
        assertEquals(List.of(fechada), Coluna(0));
        Dialogos.Clica(() -> Interface_Pelbelia.rb_todos.doClick());
        assertEquals(List.of(fechada, aberta), Coluna(0));
    }

    @Test
    public void filtraPorNomeOuNumeroDigitado() throws Exception {
        int primeira = Receita(ana, "2024-01-10 09:00:00", "Aberto");
        Receita(bruno, "2024-01-11 09:00:00", "Aberto");
        Abre();
        Dialogos.Clica(() -> Digita("bruno"));
        // The typed name is shown in upper case and filters the list by client name; typing a key
        // instead filters by prescription number.
        assertEquals("BRUNO", Interface_Pelbelia.txt_nome_cliente.getText());
        assertEquals(List.of("BRUNO PELBELIA"), Coluna(1));
        Dialogos.Clica(() -> Digita(String.valueOf(primeira)));
        assertEquals(List.of(primeira), Coluna(0));
    }

    @Test
    public void buscaEntreDatasIncluiOsDoisDiasInteiros() throws Exception {
        Receita(ana, "2001-02-09 23:59:59", "Aberto");
        int inicio = Receita(ana, "2001-02-10 00:00:00", "Aberto");
        int fim = Receita(bruno, "2001-02-20 23:59:59", "Fechado");
        Receita(bruno, "2001-02-21 00:00:00", "Fechado");
        Abre();
        // The chosen times fall mid-day, yet both whole days are searched: of the four rows, the
        // last second before the start day and the first second after the end day are left out,
        // while midnight of the start day and the last second of the end day are kept.
        BuscaDatas("2001-02-10 15:00:00", "2001-02-20 08:00:00");
        // Results are listed newest first, so the end-day row comes before the start-day row.
        assertEquals(List.of(fim, inicio), Coluna(0));
    }

    @Test
    public void novaReceitaComBuscaDeCliente() throws Exception {
        Abre();
        List<String> mensagens = Dialogos.Clica(() -> {
            Clica("btn_nova_receita");
            // Botao finds the save button of the form that holds the static name field.
            Botao(Interface_Receita.txt_nome_cliente, Interface_Receita.class, "btn_salvar_receita").doClick();
        });
        // Saving with no client only shows this message.
        assertEquals(List.of("Informe Um Cliente!"), mensagens);

        Dialogos.Clica(() -> {
            Interface_Receita.txt_nome_cliente.setText("bruno pel");
            // Enter in the name field opens the client search with the typed text already in it.
            Tecla(Interface_Receita.txt_nome_cliente, KeyEvent.VK_ENTER);
        });
        JInternalFrame busca = Busca();
        assertEquals("bruno pel", Interface_Busca_Cliente.txt_busca_cliente.getText());
        assertEquals(List.of("BRUNO PELBELIA"), Valores(Interface_Busca_Cliente.tabela_clientes, 1));
        // Escape closes the search without choosing a client.
        Dialogos.Clica(() -> Tecla(Interface_Busca_Cliente.txt_busca_cliente, KeyEvent.VK_ESCAPE));
        assertTrue(busca.isClosed());

        Dialogos.Clica(() -> Tecla(Interface_Receita.txt_nome_cliente, KeyEvent.VK_ENTER));
        busca = Busca();
        // Enter on the result table picks the row, closes the search and fills the client's key,
        // name and document.
        Dialogos.Clica(() -> Tecla(Interface_Busca_Cliente.tabela_clientes, KeyEvent.VK_ENTER));
        assertTrue(busca.isClosed());
        assertEquals(String.valueOf(bruno), Interface_Receita.txt_codigo_cliente.getText());
        assertEquals("BRUNO PELBELIA", Interface_Receita.txt_nome_cliente.getText());
        assertEquals("390.533.447-05", Interface_Receita.txt_cpf_cliente.getText());

        mensagens = Dialogos.Clica(() -> {
            // The table is addressed by row and column: rows follow LOD, LOE, POD, POE and columns
            // 1 to 5 follow the measures in Receita, so row 0 column 1 is PRESC_LOD_ESFERICO and
            // row 3 column 3 is PRESC_POE_EIXO.
            Interface_Receita.tabela_receita.setValueAt("-2,25", 0, 1);
            Interface_Receita.tabela_receita.setValueAt("180", 3, 3);
            Interface_Receita.cb_nylon.doClick();
            Interface_Receita.cb_anti_risco.doClick();
            Interface_Receita.txt_tipo_lente.setText("MULTIFOCAL");
            Botao(Interface_Receita.txt_nome_cliente, Interface_Receita.class, "btn_salvar_receita").doClick();
        });
        // A successful new prescription raises no dialog at all.
        assertEquals(List.of(), mensagens);
        // The new prescription is the newest, so its key is in the list's first row.
        Map<String, Object> linha = Linha(Interface_Pelbelia.tabela_cliente.getValueAt(0, 0));
        assertEquals(bruno, linha.get("PRESC_CLIENTE_ID"));
        assertEquals("Aberto", linha.get("PRESC_STATUS"));
        // A new prescription starts "Aberto" with no closing date.
        assertNull(linha.get("PRESC_DATA_FECHADO"));
        assertEquals("NYLON", linha.get("PRESC_ARMACAO"));
        assertEquals("MULTIFOCAL", linha.get("PRESC_TIPO_LENTE"));
        assertEquals("-2,25", linha.get("PRESC_LOD_ESFERICO"));
        assertEquals("180", linha.get("PRESC_POE_EIXO"));
        assertEquals("Anti-Risco", linha.get("PRESC_TRAT_RISCO"));
        // An unticked treatment is stored as an empty string, not null.
        assertEquals("", linha.get("PRESC_TRAT_REFLEX"));
        assertEquals("BRUNO PELBELIA", Interface_Pelbelia.tabela_cliente.getValueAt(0, 1));
    }

    @Test
    public void abreEditaComBuscaDeClienteEFecha() throws Exception {
        int id = Receita(ana, "2024-01-10 09:00:00", "Aberto");
        Abre();
        Dialogos.Clica(() -> {
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_editar");
        });
        assertEquals("ANA PELBELIA", Interface_Visualizar_Receita.txt_nome_cliente.getText());
        assertTrue(Interface_Visualizar_Receita.cb_aberto.isSelected());

        Dialogos.Clica(() -> {
            Interface_Visualizar_Receita.txt_nome_cliente.setText("BRUNO");
            Tecla(Interface_Visualizar_Receita.txt_nome_cliente, KeyEvent.VK_ENTER);
        });
        JInternalFrame busca = Busca();
        assertTrue(busca instanceof Interface_Edita_Busca_Cliente);
        Dialogos.Clica(() -> {
            JTable t = Interface_Edita_Busca_Cliente.tabela_clientes;
            t.setRowSelectionInterval(0, 0);
            // The seventh MouseEvent argument is the click count, so 2 makes this a double click
            // on the edit search's first row.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
        assertTrue(busca.isClosed());
        assertEquals(String.valueOf(bruno), Interface_Visualizar_Receita.txt_codigo_cliente.getText());
        assertEquals("390.533.447-05", Interface_Visualizar_Receita.txt_cpf_cliente.getText());

        List<String> mensagens = Dialogos.Clica(() -> {
            Interface_Visualizar_Receita.cb_fechado.doClick();
            Botao(Interface_Visualizar_Receita.txt_nome_cliente, Interface_Visualizar_Receita.class, "btn_salvar_receita").doClick();
        });
        assertEquals(List.of("Receita alterada com sucesso!"), mensagens);
        Map<String, Object> linha = Linha(id);
        assertEquals(bruno, linha.get("PRESC_CLIENTE_ID"));
        assertEquals("Fechado", linha.get("PRESC_STATUS"));
        // Marking the prescription closed also stores a closing date.
        assertNotNull(linha.get("PRESC_DATA_FECHADO"));
        assertEquals(List.of("Fechado"), Coluna(4));
    }

    @Test
    public void removeReceitaFechada() throws Exception {
        int id = Receita(ana, "2024-01-10 09:00:00", "Fechado");
        Abre();
        List<String> mensagens = Dialogos.Clica(() -> {
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_remover");
        });
        assertEquals(List.of("Receita Removida!"), mensagens);
        // Removal only changes the status: the row stays in the database but leaves the list.
        assertEquals("Removido", Linha(id).get("PRESC_STATUS"));
        assertEquals(List.of(), Coluna(0));
    }

    @Test
    public void imprimeReceitaNoVisualizador() throws Exception {
        int id = Receita(bruno, "2024-01-10 09:00:00", "Aberto");
        Abre();
        Dialogos.Clica(() -> {
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_imprimir");
        });
        List<Window> visualizadores = new ArrayList<>();
        // Collects every JasperViewer window still showing after the print click.
        for (Window w : Window.getWindows()) {
            if (w instanceof JasperViewer && w.isShowing()) {
                visualizadores.add(w);
            }
        }
        // The viewers are disposed before the asserts, so a failing check leaves no report window
        // open.
        Dialogos.Clica(() -> visualizadores.forEach(Window::dispose));
        assertEquals(1, visualizadores.size());
        // RECEITA_ID holds the key of the row that was printed.
        assertEquals(id, Interface_Pelbelia.RECEITA_ID);

        Map<String, Object> parametros = new HashMap<>();
        parametros.put("Id_Receita", id);
        parametros.put("Logo", new File("Logo/Logo.png").getAbsolutePath());
        JasperPrint impresso;
        try (Connection c = Class_Conexao.GetConnection()) {
            // The same report is filled again with the same parameters, so its text can be read
            // without going through the viewer window.
            impresso = JasperFillManager.fillReport(Class_Variaveis_Extras.FB_RELATORIOS + "/Pelbelia/Imprime_Pelbelia.jasper", parametros, c);
        }
        List<String> textos = new ArrayList<>();
        // Only text elements of the first page are collected.
        for (JRPrintElement e : impresso.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                textos.add(((JRPrintText) e).getFullText());
            }
        }
        assertTrue(textos.contains("BRUNO PELBELIA"), textos.toString());
        assertTrue(textos.contains("390.533.447-05"), textos.toString());

        // Without the compiled report the failure is shown.
        String relatorios = Class_Variaveis_Extras.FB_RELATORIOS;
        // Points the report folder at a path without the file; the finally block restores it so
        // later tests print normally.
        Class_Variaveis_Extras.FB_RELATORIOS = "target/sem_relatorios";
        try {
            List<String> mensagens = Dialogos.Clica(() -> Clica("btn_imprimir"));
            assertEquals(1, mensagens.size());
            // The single message shown names the report file that could not be loaded.
            assertTrue(mensagens.get(0).contains("Imprime_Pelbelia.jasper"), mensagens.toString());
        } finally {
            Class_Variaveis_Extras.FB_RELATORIOS = relatorios;
        }
    }

    @Test
    public void filtrosDeStatusNaBuscaPorData() throws Exception {
        int aberta = Receita(ana, "2002-05-10 09:00:00", "Aberto");
        int fechada = Receita(bruno, "2002-05-11 09:00:00", "Fechado");
        Receita(ana, "2002-05-12 09:00:00", "Removido");
        Abre();
        // The status buttons also filter rows found by the date search, and "Removido" stays
        // hidden there too.
        BuscaDatas("2002-05-01 00:00:00", "2002-05-31 00:00:00");
        assertEquals(List.of(fechada, aberta), Coluna(0));
        Dialogos.Clica(() -> Clica("rb_aberto"));
        assertEquals(List.of(aberta), Coluna(0));
        Dialogos.Clica(() -> Clica("rb_fechado"));
        assertEquals(List.of(fechada), Coluna(0));
    }

    @Test
    public void celulasVaziasSobrevivemAoSalvarECarregar() throws Exception {
        Abre();
        Dialogos.Clica(() -> {
            Clica("btn_nova_receita");
            Interface_Receita.txt_codigo_cliente.setText(String.valueOf(ana));
            Interface_Receita.tabela_receita.setValueAt("+1,50", 1, 2);
            Interface_Receita.cb_metal.doClick();
            Botao(Interface_Receita.txt_nome_cliente, Interface_Receita.class, "btn_salvar_receita").doClick();
        });
        Dialogos.Clica(() -> {
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_editar");
        });
        // Checks all 4 rows by 5 measure columns: only the one edited cell holds a value and every
        // other cell comes back as an empty string, not null.
        for (int linha = 0; linha < 4; linha++) {
            for (int coluna = 1; coluna <= 5; coluna++) {
                Object esperado = linha == 1 && coluna == 2 ? "+1,50" : "";
                assertEquals(esperado, Interface_Visualizar_Receita.tabela_receita.getValueAt(linha, coluna));
            }
        }
        assertFalse(Interface_Visualizar_Receita.cb_anti_reflexo.isSelected());
        assertFalse(Interface_Visualizar_Receita.cb_anti_risco.isSelected());
        assertTrue(Interface_Visualizar_Receita.cb_metal.isSelected());
    }

    @Test
    public void receitaSemArmacaoSalvaEEditada() throws Exception {
        Abre();
        assertEquals(List.of(), Dialogos.Clica(() -> {
            Clica("btn_nova_receita");
            Interface_Receita.txt_codigo_cliente.setText(String.valueOf(ana));
            Botao(Interface_Receita.txt_nome_cliente, Interface_Receita.class, "btn_salvar_receita").doClick();
        }));
        Object id = Interface_Pelbelia.tabela_cliente.getValueAt(0, 0);
        // A prescription saved with no frame choice stores PRESC_ARMACAO as an empty string.
        assertEquals("", Linha(id).get("PRESC_ARMACAO"));
        Dialogos.Clica(() -> {
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_editar");
        });
        // Baseline of connections open on the database server, compared again once the whole
        // sequence has run.
        int conexoes = Conexoes();
        // Save, reselect and reopen run in one call, so any connection these steps leave open
        // shows in the final count.
        assertEquals(List.of("Receita alterada com sucesso!"), Dialogos.Clica(() -> {
            Interface_Visualizar_Receita.txt_tipo_lente.setText("BIFOCAL");
            Botao(Interface_Visualizar_Receita.txt_nome_cliente, Interface_Visualizar_Receita.class, "btn_salvar_receita").doClick();
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_editar");
        }));
        BuscaDatas("2000-01-01 00:00:00", "2099-01-01 00:00:00");
        assertEquals("BIFOCAL", Linha(id).get("PRESC_TIPO_LENTE"));
        // Saving, reloading, opening and searching by date leave no connection open.
        assertEquals(conexoes, Conexoes());
    }

    @Test
    public void receitaAbertaNaoERemovida() throws Exception {
        int id = Receita(ana, "2024-01-10 09:00:00", "Aberto");
        Abre();
        List<String> mensagens = Dialogos.Clica(() -> {
            Interface_Pelbelia.tabela_cliente.setRowSelectionInterval(0, 0);
            Clica("btn_remover");
        });
        assertEquals(List.of("Não é possível remover uma receita em aberto!"), mensagens);
        assertEquals("Aberto", Linha(id).get("PRESC_STATUS"));
    }

    // --- apoio ---

    void Abre() throws Exception {
        Dialogos.Clica(() -> {
            tela = new Interface_Pelbelia();
            Interface_Principal.Abre(tela);
        });
    }

    void Clica(String botao) throws Exception {
        // getDeclaredField reads the private field from Interface_Pelbelia itself, then reads it
        // from this test's screen instance.
        Field f = Interface_Pelbelia.class.getDeclaredField(botao);
        f.setAccessible(true);
        ((AbstractButton) f.get(tela)).doClick();
    }

    void BuscaDatas(String inicio, String fim) throws Exception {
        Dialogos.Clica(() -> {
            // rb_data is clicked before the dates are set and the search is run.
            Interface_Pelbelia.rb_data.doClick();
            // Timestamp.valueOf takes the "yyyy-mm-dd hh:mm:ss" form the tests pass.
            Interface_Pelbelia.txt_data_inicial.setDate(Timestamp.valueOf(inicio));
            Interface_Pelbelia.txt_data_final.setDate(Timestamp.valueOf(fim));
            Clica("btn_busca_data");
        });
    }

    static void Digita(String texto) {
        // The text is set first and a key-released event is dispatched after it, so the field's
        // key listeners run as after a real keystroke.
        Interface_Pelbelia.txt_nome_cliente.setText(texto);
        Interface_Pelbelia.txt_nome_cliente.dispatchEvent(new KeyEvent(Interface_Pelbelia.txt_nome_cliente, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
    }

    static void Tecla(Component c, int codigo) {
        // KEY_PRESSED with CHAR_UNDEFINED suits keys such as Enter and Escape that type no
        // character.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED));
    }

    /** The private save button of the form that holds the given field. */
    static AbstractButton Botao(Component campo, Class<? extends JInternalFrame> classe, String nome) throws Exception {
        Field f = classe.getDeclaredField(nome);
        f.setAccessible(true);
        // getAncestorOfClass walks up from the static field to the open form of the given class; a
        // field outside such a form yields null, and reading an instance field from null throws
        // NullPointerException.
        return (AbstractButton) f.get(SwingUtilities.getAncestorOfClass(classe, campo));
    }

    static JInternalFrame Busca() {
        // The search frame is found from its static search field, and it must be showing.
        JInternalFrame busca = (JInternalFrame) SwingUtilities.getAncestorOfClass(Interface_Busca_Cliente.class, Interface_Busca_Cliente.txt_busca_cliente);
        assertTrue(busca.isShowing());
        return busca;
    }

    static List<Object> Coluna(int coluna) {
        return Valores(Interface_Pelbelia.tabela_cliente, coluna);
    }

    static List<Object> Valores(JTable tabela, int coluna) {
        List<Object> valores = new ArrayList<>();
        for (int i = 0; i < tabela.getRowCount(); i++) {
            valores.add(tabela.getValueAt(i, coluna));
        }
        return valores;
    }

    static int Receita(int cliente, String data, String status) throws Exception {
        // Builds the 20 measure column names, 4 eyes by 5 measures, in the order the table rows
        // and columns use.
        StringBuilder medidas = new StringBuilder();
        for (String olho : new String[]{"LOD", "LOE", "POD", "POE"}) {
            for (String m : new String[]{"ESFERICO", "CILINDRI", "EIXO", "DP_DNP", "ALTURA"}) {
                medidas.append(", PRESC_").append(olho).append('_').append(m);
            }
        }
        // 8 fixed columns get the client, date, status, "METAL" and four empty strings, then ",
        // '1,00'" repeated 20 times fills the 20 measure columns, so 28 columns receive 28 values.
        return Insere("INSERT INTO PELBELIA (PRESC_CLIENTE_ID, PRESC_DATA, PRESC_STATUS, PRESC_ARMACAO, PRESC_TRAT_REFLEX, "
                + "PRESC_TRAT_RISCO, PRESC_TRAT_OUTROS, PRESC_OBS" + medidas + ") VALUES (" + cliente + ", '" + data + "', '" + status
                + "', 'METAL', '', '', '', ''" + ", '1,00'".repeat(20) + ")");
    }

    static int Conexoes() throws Exception {
        try (Connection c = Class_Conexao.GetConnection(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SHOW GLOBAL STATUS LIKE 'Threads_connected'")) {
            rs.next();
            return rs.getInt(2);
        }
    }

    static int Insere(String sql) throws Exception {
        try (Connection c = Class_Conexao.GetConnection(); Statement s = c.createStatement()) {
            s.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
            ResultSet rs = s.getGeneratedKeys();
            rs.next();
            // Returns the first generated key, the new row's id.
            return rs.getInt(1);
        }
    }

    static void Sql(String sql) throws Exception {
        try (Connection c = Class_Conexao.GetConnection(); Statement s = c.createStatement()) {
            s.executeUpdate(sql);
        }
    }

    static Map<String, Object> Linha(Object id) throws Exception {
        try (Connection c = Class_Conexao.GetConnection();
                PreparedStatement p = c.prepareStatement("SELECT * FROM PELBELIA WHERE PRESC_ID = ?")) {
            p.setObject(1, id);
            ResultSet rs = p.executeQuery();
            assertTrue(rs.next());
            Map<String, Object> linha = new HashMap<>();
            // Keys are column labels and values keep the JDBC types from getObject, so the client
            // key compares with an int and empty columns with "".
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                linha.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
            }
            return linha;
        }
    }
}
