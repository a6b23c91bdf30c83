/*
 * Lists clients from CLIENTES in a three-column table and copies the chosen row into three text
 * fields owned by the form that opened the search. The destination fields are stored per instance
 * when the search is constructed, while the search field and table are static, so Busca_Clientes
 * and Seleciona read the components of the most recently built search. The constructor must run
 * initComponents before the first Busca_Clientes, since the query reads the search field and fills
 * the table model created there. After that, each insertion or removal in the search field re-runs
 * the query, and Enter or a double click ends in Seleciona.
 */
package pelbelia;

import banco_de_dados.Class_Conexao;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Client search opened by Enter in the client name of Interface_Receita. The clients whose name
 * or code contains the typed text are listed as it changes; Enter or a double click copies the
 * chosen client's code, name and CPF into the form and closes, Escape closes.
 */
@SuppressWarnings("serial")
public class Interface_Busca_Cliente extends javax.swing.JInternalFrame {

    private final JTextField codigo;
    private final JTextField nome;
    private final JTextField cpf;

    public Interface_Busca_Cliente() {
        // The receipt form's static fields are read at this moment, so they must already exist
        // when the search is built.
        this(Interface_Receita.txt_codigo_cliente, Interface_Receita.txt_nome_cliente, Interface_Receita.txt_cpf_cliente);
    }

    /**
     * Takes the fields of the form that opened the search, which receive the chosen client.
     */
    protected Interface_Busca_Cliente(JTextField codigo, JTextField nome, JTextField cpf) {
        this.codigo = codigo;
        this.nome = nome;
        this.cpf = cpf;
        initComponents();
        // The search field is still empty here, so the pattern is "%%" and every client is listed.
        Busca_Clientes();
    }

    private void initComponents() {

        txt_busca_cliente = new JTextField();
        tabela_clientes = new JTable();
        JScrollPane jScrollPane1 = new JScrollPane(tabela_clientes);

        setClosable(true);
        setResizable(true);

        txt_busca_cliente.setFont(new Font("Verdana", Font.PLAIN, 14));
        txt_busca_cliente.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                Busca_Clientes();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                Busca_Clientes();
            }

            // Plain text fields fire only inserts and removals for typed text; attribute changes
            // need no new query.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });

        tabela_clientes.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Código", "Nome", "CPF"}) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Cells are read-only so that a double click reaches the selection listener
                // instead of starting a cell edit.
                return false;
            }
        });
        tabela_clientes.setFont(new Font("Verdana", Font.PLAIN, 14));
        tabela_clientes.setRowHeight(20);
        tabela_clientes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A single click only moves the selection; it takes two clicks to copy the row and
                // close.
                if (evt.getClickCount() == 2) {
                    Seleciona();
                }
            }
        });

        // Enter takes the selected row, or the first one when none is selected.
        KeyAdapter teclas = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    Seleciona();
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }
        };
        // The same listener on both components lets Enter work straight from the search field
        // without first moving to the table.
        txt_busca_cliente.addKeyListener(teclas);
        tabela_clientes.addKeyListener(teclas);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The table is at least 600 wide and can grow; the search field keeps its 30-pixel height
        // while the table takes the extra height.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(txt_busca_cliente)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(txt_busca_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));

        pack();
    }

    private void Busca_Clientes() {
        DefaultTableModel table = (DefaultTableModel) tabela_clientes.getModel();
        // The old rows are cleared first, so a failed query leaves an empty list rather than stale
        // results.
        table.setNumRows(0);
        // The text is trimmed and wrapped in wildcards, and the same pattern is bound to both
        // placeholders: typing " ana " searches for "%ana%" in the name and in the code.
        String filtro = "%" + txt_busca_cliente.getText().trim() + "%";
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("SELECT CLIENTE_ID, CLIENTE_NOME, CLIENTE_DOCUMENTO FROM CLIENTES "
                        + "WHERE CLIENTE_NOME LIKE ? OR CLIENTE_ID LIKE ? ORDER BY CLIENTE_NOME")) {
            Pstmt.setString(1, filtro);
            Pstmt.setString(2, filtro);
            ResultSet rs = Pstmt.executeQuery();
            while (rs.next()) {
                // The column order (code, name, CPF) is the order of the indexes Seleciona reads.
                table.addRow(new Object[]{rs.getInt("CLIENTE_ID"), rs.getString("CLIENTE_NOME"), rs.getString("CLIENTE_DOCUMENTO")});
            }
        } catch (SQLException ex) {
            // Query errors go only to the console; the user sees an empty table.
            System.out.println("Busca_Clientes () error: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void Seleciona() {
        // getSelectedRow is -1 with no selection, which becomes row 0, so Enter right after typing
        // takes the first match.
        int linha = tabela_clientes.getSelectedRow() > -1 ? tabela_clientes.getSelectedRow() : 0;
        // With an empty table the row count is 0, 0 < 0 fails, and nothing is copied and the
        // window stays open.
        if (linha < tabela_clientes.getRowCount()) {
            codigo.setText(String.valueOf(tabela_clientes.getValueAt(linha, 0)));
            nome.setText(String.valueOf(tabela_clientes.getValueAt(linha, 1)));
            cpf.setText(String.valueOf(tabela_clientes.getValueAt(linha, 2)));
            dispose();
        }
    }

    protected static JTextField txt_busca_cliente;
    protected static JTable tabela_clientes;
}
