package pelbelia;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Removes a prescription from every list by marking it "Removido"; the row itself is kept.
 */
public class Class_Remove_Receita {

    /**
     * Marks the prescription only while it still has the status the list showed for it.
     */
    protected static void Remove_Receita(Integer id, String status) {
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("update PELBELIA set PRESC_STATUS = ? where PRESC_ID = ? and PRESC_STATUS = ?")) {
            Pstmt.setString(1, "Removido");
            Pstmt.setInt(2, id);
            Pstmt.setString(3, status);
            Pstmt.executeUpdate();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
            e.printStackTrace();
            System.out.println("Remove_Receita error: " + e.getMessage());
        }
    }
}
