/*
 * Searches the NCM table while the user types and writes the chosen code into the static Component
 * field. Each insertion into or removal from the search field reruns Busca, which matches the
 * trimmed text against both the code and the description. A double-click or Enter on a row calls
 * Escolhe, which copies that row's code and closes the frame. The constructor runs one search with
 * the field still empty, so the full table is listed at first.
 */
package ncm;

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
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Internal frame that searches the NCM table by code or description while the user types, and
 * writes the chosen code into Component.
 */
public class Interface_Busca_NCM extends JInternalFrame {

    /**
     * The caller's field that receives the chosen code. Assign it before constructing the frame.
     */
    public static JTextField Component;

    private JTextField txt_busca;
    private JTable tabela_ncm;
    private JScrollPane jScrollPane1;

    public Interface_Busca_NCM() {
        initComponents();
        // The field is empty here, so the pattern is "%%" and every row with a non-null code or
        // description is listed.
        Busca();
    }

    private void initComponents() {
        txt_busca = new JTextField();
        tabela_ncm = new JTable(new DefaultTableModel(new Object[] { "NCM", "Descrição" }, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        jScrollPane1 = new JScrollPane(tabela_ncm);

        setClosable(true);
        txt_busca.setFont(new Font("Verdana", Font.PLAIN, 14));
        tabela_ncm.setFont(new Font("Verdana", Font.PLAIN, 12));
        // Every keystroke runs a query on a new connection. Typing "8471" runs four searches, and
        // pasting text counts as one insertion. changedUpdate reports attribute changes, not text
        // edits, so it is left empty.
        txt_busca.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent evt) {
                Busca();
            }
            @Override
            public void removeUpdate(DocumentEvent evt) {
                Busca();
            }
            @Override
            public void changedUpdate(DocumentEvent evt) {
            }
        });
        tabela_ncm.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Escolhe();
                }
            }
        });
        tabela_ncm.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consumed, so the table does not also move to the next row.
                    evt.consume();
                    Escolhe();
                }
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(txt_busca)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(txt_busca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(5, 5, 5)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE));
        pack();
    }

    private void Busca() {
        DefaultTableModel modelo = (DefaultTableModel) tabela_ncm.getModel();
        // Old rows are cleared first, so each keystroke replaces the list.
        modelo.setRowCount(0);
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select NCM_CODIGO, NCM_DESCRICAO from NCM where NCM_CODIGO like ? or NCM_DESCRICAO like ? order by NCM_CODIGO")) {
            // The same pattern is bound to both placeholders. Because of the OR, typed digits can
            // also match a description.
            Pstmt.setString(1, "%" + txt_busca.getText().trim() + "%");
            Pstmt.setString(2, "%" + txt_busca.getText().trim() + "%");
            try (ResultSet rs = Pstmt.executeQuery()) {
                while (rs.next()) {
                    modelo.addRow(new Object[] { rs.getString("NCM_CODIGO"), rs.getString("NCM_DESCRICAO") });
                }
            }
        } catch (SQLException e) {
            // Errors are only shown in a dialog, and the table stays empty.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    private void Escolhe() {
        // getSelectedRow returns -1 when no row is selected. In that case nothing is written and
        // the frame stays open.
        if (tabela_ncm.getSelectedRow() > -1) {
            // Column 0 holds the NCM_CODIGO string, and it is copied as text into the caller's
            // field.
            Component.setText(String.valueOf(tabela_ncm.getValueAt(tabela_ncm.getSelectedRow(), 0)));
            dispose();
        }
    }
}
