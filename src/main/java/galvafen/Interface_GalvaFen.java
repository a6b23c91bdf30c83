/*
 * Shows the CPF and CNPJ rows of GALVAFEN in a read-only table and opens Interface_Novo_Cnpj
 * through Interface_Principal.Abre to add one. The table model lives in a static field that each
 * constructor replaces. The static CNPJS fills that model, so it refreshes the screen built last.
 */
package galvafen;

import banco_de_dados.Class_Conexao;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import principal.Interface_Principal;

/**
 * Internal frame that lists the CPF and CNPJ rows of GALVAFEN and opens Interface_Novo_Cnpj to add
 * more.
 */
public class Interface_GalvaFen extends JInternalFrame
{
    /**
     * This field is replaced on every construction, so CNPJS reaches only the model of the most
     * recently built screen.
     */
    private static DefaultTableModel modelo;
    private JButton btn_novo;
    private JScrollPane jScrollPane1;
    private JTable tabela_cnpj;

    public Interface_GalvaFen() {
        // initComponents must run before CNPJS, because it creates the model that CNPJS fills.
        this.initComponents();
        CNPJS();
    }

    private void initComponents() {
        modelo = new DefaultTableModel(new Object[] { "Documento", "Tipo" }, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        this.tabela_cnpj = new JTable(modelo);
        this.jScrollPane1 = new JScrollPane(this.tabela_cnpj);
        this.btn_novo = new JButton();
        this.setClosable(true);
        this.setTitle("CPF / CNPJ");
        this.tabela_cnpj.setFont(new Font("Verdana", 0, 12));
        this.btn_novo.setFont(new Font("Verdana", 0, 12));
        this.btn_novo.setText("Novo");
        this.btn_novo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Only opens the form. The list changes when CNPJS runs again.
                Interface_Principal.Abre(new Interface_Novo_Cnpj());
            }
        });
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(this.btn_novo))
            .addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(5, 5, 5)
            .addComponent(this.btn_novo)
            .addGap(5, 5, 5)
            .addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
        this.pack();
    }

    /**
     * Reloads the list from GALVAFEN; Interface_Novo_Cnpj calls it when it closes.
     */
    public static void CNPJS() {
        // Old rows are cleared first, so each reload replaces the list.
        modelo.setRowCount(0);
        try (Connection conn = Class_Conexao.GetConnection();
             PreparedStatement Pstmt = conn.prepareStatement("select CNPJ_DOCUMENTO, CNPJ_TIPO from GALVAFEN order by CNPJ_ID");
             ResultSet rs = Pstmt.executeQuery()) {
            // Rows come back in CNPJ_ID order, and columns are read by name.
            while (rs.next()) {
                modelo.addRow(new Object[] { rs.getString("CNPJ_DOCUMENTO"), rs.getString("CNPJ_TIPO") });
            }
        }
        catch (SQLException e) {
            // Errors are only shown in a dialog. The list stays cleared or partly filled.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
