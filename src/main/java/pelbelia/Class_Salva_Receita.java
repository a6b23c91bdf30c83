package pelbelia;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

/**
 * Inserts the form of Interface_Receita as a new open prescription in PELBELIA.
 */
public class Class_Salva_Receita {

    /**
     * Interface_Pelbelia.Busca_Data opens its connection into this field and runs its query on it.
     */
    public static Connection conn;

    /**
     * Returns the number of rows stored: 1 on success, 0 when the client code is blank or an error
     * is shown. Cells and treatments are written as Class_Edita_Receita writes them, so
     * Class_Busca_Receita reads them back.
     */
    protected static int Salva_Receita() {

        if (Interface_Receita.txt_codigo_cliente.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Informe Um Cliente!");
            return 0;
        }

        try (Connection c = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = c.prepareStatement("insert into PELBELIA (PRESC_CLIENTE_ID, PRESC_DATA, PRESC_TIPO_LENTE, "
                        + "PRESC_ARMACAO, PRESC_ORI_PONTE, PRESC_ORI_VERT, PRESC_ORI_HORIZ, PRESC_ORI_MARI, PRESC_ORI_TA, "
                        + "PRESC_TRAT_REFLEX, PRESC_TRAT_RISCO, PRESC_TRAT_OUTROS, PRESC_OBS, PRESC_STATUS, "
                        + "PRESC_LOD_ESFERICO, PRESC_LOD_CILINDRI, PRESC_LOD_EIXO, PRESC_LOD_DP_DNP, PRESC_LOD_ALTURA, "
                        + "PRESC_LOE_ESFERICO, PRESC_LOE_CILINDRI, PRESC_LOE_EIXO, PRESC_LOE_DP_DNP, PRESC_LOE_ALTURA, "
                        + "PRESC_POD_ESFERICO, PRESC_POD_CILINDRI, PRESC_POD_EIXO, PRESC_POD_DP_DNP, PRESC_POD_ALTURA, "
                        + "PRESC_POE_ESFERICO, PRESC_POE_CILINDRI, PRESC_POE_EIXO, PRESC_POE_DP_DNP, PRESC_POE_ALTURA"
                        + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ",?".repeat(20) + ")")) {

            Pstmt.setInt(1, Integer.parseInt(Interface_Receita.txt_codigo_cliente.getText().trim()));

            // Truncated to whole seconds by formatting and parsing, as Class_Edita_Receita does.
            SimpleDateFormat data = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            if (Interface_Receita.txt_data.getDate() != null) {
                Pstmt.setTimestamp(2, new java.sql.Timestamp(data.parse(data.format(Interface_Receita.txt_data.getDate())).getTime()));
            } else {
                Pstmt.setNull(2, Types.TIMESTAMP);
            }
            Pstmt.setString(3, Interface_Receita.txt_tipo_lente.getText());

            // As in Class_Edita_Receita, with no frame checked "" is stored.
            Pstmt.setString(4, "");
            if (Interface_Receita.cb_zilo.isSelected()) {
                Pstmt.setString(4, "ZILO");
            }
            if (Interface_Receita.cb_metal.isSelected()) {
                Pstmt.setString(4, "METAL");
            }
            if (Interface_Receita.cb_nylon.isSelected()) {
                Pstmt.setString(4, "NYLON");
            }
            if (Interface_Receita.cb_parafuso.isSelected()) {
                Pstmt.setString(4, "PARAFUSO");
            }
            if (Interface_Receita.cb_fiodeaco.isSelected()) {
                Pstmt.setString(4, "FIO DE ACO");
            }
            if (Interface_Receita.cb_outros.isSelected()) {
                Pstmt.setString(4, "OUTROS");
            }

            Pstmt.setString(5, Interface_Receita.txt_ponte.getText());
            Pstmt.setString(6, Interface_Receita.txt_vertical.getText());
            Pstmt.setString(7, Interface_Receita.txt_horizontal.getText());
            Pstmt.setString(8, Interface_Receita.txt_marior.getText());
            Pstmt.setString(9, Interface_Receita.txt_ta.getText());

            // An unchecked treatment is stored as "", which Class_Busca_Receita reads as off.
            Pstmt.setString(10, Interface_Receita.cb_anti_reflexo.isSelected() ? Interface_Receita.txt_tratamento_anti_reflexo.getText().trim() : "");
            Pstmt.setString(11, Interface_Receita.cb_anti_risco.isSelected() ? Interface_Receita.cb_anti_risco.getText().trim() : "");
            Pstmt.setString(12, Interface_Receita.cb_tratamento_outros.isSelected() ? Interface_Receita.txt_tratamento_outros.getText().trim() : "");
            Pstmt.setString(13, Interface_Receita.txt_obs.getText().trim());
            Pstmt.setString(14, "Aberto");

            // Rows 0 to 3 (LOD, LOE, POD, POE) and columns 1 to 5, in the order of the column
            // list. An empty cell becomes the text "null", which Class_Busca_Receita strips.
            for (int linha = 0; linha < 4; linha++) {
                for (int coluna = 1; coluna <= 5; coluna++) {
                    Pstmt.setString(14 + linha * 5 + coluna, String.valueOf(Interface_Receita.tabela_receita.getValueAt(linha, coluna)));
                }
            }

            return Pstmt.executeUpdate();

        } catch (SQLException | ParseException | NumberFormatException e) {
            JOptionPane.showMessageDialog(null, e.toString());
            e.printStackTrace();
            System.out.println("Salva_Receita error: " + e.getMessage());
        }
        return 0;
    }
}
