/*
 * Saves the prescription shown in Interface_Visualizar_Receita as one UPDATE of the PELBELIA
 * table. Update_Receita checks that a date is set and that the table has rows, then copies rows 0
 * to 3 and columns 1 to 5 of the table into strings. It opens a connection kept in the static conn
 * field, prepares the statement, checks the client code, binds the 35 parameters and runs the
 * update. Class_Busca_Receita reads the same columns back into the same components, so both
 * classes must agree on table positions, frame names and the empty string used for an unticked
 * treatment.
 */
package pelbelia;

import banco_de_dados.Class_Conexao;

import java.awt.HeadlessException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Writes the form of Interface_Visualizar_Receita back to the PELBELIA row whose id is
 * Interface_Pelbelia.RECEITA_ID.
 */
public class Class_Edita_Receita {

    /**
     * Holds the connection from the latest Update_Receita call. That call closes it before
     * returning, so afterwards this field refers to a closed connection.
     */
    public static Connection conn;

    /**
     * Returns true only after executeUpdate has run. It returns false when the date is missing,
     * the table is empty, the client code is blank or not a number, or a SQL error occurs. The
     * status is stored as given, but Class_Busca_Receita only recognises "Aberto" and "Fechado".
     */
    protected static boolean Update_Receita(String status) {
        
        // Stays false unless executeUpdate finishes without throwing.
        boolean info = false;

        // When either check fails, nothing is opened, no message is shown and false is returned.
        if (Interface_Visualizar_Receita.txt_data.getDate() != null && Interface_Visualizar_Receita.tabela_receita.getRowCount() > 0) {

            try {
                // The pattern keeps only whole seconds, so formatting the date and parsing it back
                // below drops milliseconds: 14:05:09.750 is formatted as "…14:05:09" and stored as
                // 14:05:09.000.
                SimpleDateFormat data = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

                Timestamp data_fechado;
                // The closing time is taken at save time, so each save with the fechado box ticked
                // overwrites an earlier closing time with the current one. With the box unticked,
                // null is bound at parameter 35.
                if (Interface_Visualizar_Receita.cb_fechado.isSelected()) {
                    data_fechado = new java.sql.Timestamp(System.currentTimeMillis());
                } else {
                    data_fechado = null;
                }
                
                String lod_esferico;
                String lod_cilindrico;
                String lod_eixo;
                String lod_dp_dnp;
                String lod_altura;
                
                String loe_esferico;
                String loe_cilindrico;
                String loe_eixo;
                String loe_dp_dnp;
                String loe_altura;
                
                String pod_esferico;
                String pod_cilindrico;
                String pod_eixo;
                String pod_dp_dnp;
                String pod_altura;
                
                String poe_esferico;
                String poe_cilindrico;
                String poe_eixo;
                String poe_dp_dnp;
                String poe_altura;

                // String.valueOf turns a null cell into the text "null" and any other value into
                // its toString; Class_Busca_Receita strips "null" when it reloads the cell. The
                // positions match the ones it writes: row 0 LOD, 1 LOE, 2 POD, 3 POE, and columns
                // 1 to 5 esférico, cilíndrico, eixo, DP/DNP and altura.
                lod_esferico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(0, 1));
                lod_cilindrico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(0, 2));
                lod_eixo = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(0, 3));
                lod_dp_dnp = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(0, 4));
                lod_altura = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(0, 5));

                loe_esferico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(1, 1));
                loe_cilindrico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(1, 2));
                loe_eixo = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(1, 3));
                loe_dp_dnp = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(1, 4));
                loe_altura = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(1, 5));

                pod_esferico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(2, 1));
                pod_cilindrico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(2, 2));
                pod_eixo = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(2, 3));
                pod_dp_dnp = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(2, 4));
                pod_altura = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(2, 5));

                poe_esferico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(3, 1));
                poe_cilindrico = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(3, 2));
                poe_eixo = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(3, 3));
                poe_dp_dnp = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(3, 4));
                poe_altura = String.valueOf(Interface_Visualizar_Receita.tabela_receita.getValueAt(3, 5));

                // Conexão estabelecida com o banco de dados
                conn = Class_Conexao.GetConnection();

                // The statement is prepared before the client check so that the finally below can
                // close it in both outcomes. The row is chosen by Interface_Pelbelia.RECEITA_ID
                // placed between quotes, not by anything in the form, so the form must have been
                // loaded for that same id. Each numbered setter below must follow the column order
                // in this text.
                PreparedStatement Pstmt = conn.prepareStatement("update PELBELIA set "
                        + "PRESC_CLIENTE_ID=?, "
                        + "PRESC_TIPO_LENTE=?, "
                        + "PRESC_ARMACAO=?, "
                        + "PRESC_LOD_ESFERICO=?, "
                        + "PRESC_DATA=?, "
                        + "PRESC_ORI_PONTE=?, "
                        + "PRESC_ORI_VERT=?, "
                        + "PRESC_ORI_HORIZ=?, "
                        + "PRESC_ORI_MARI=?, "
                        + "PRESC_ORI_TA=?, "
                        + "PRESC_TRAT_REFLEX=?,"
                        + "PRESC_TRAT_RISCO=?, "
                        + "PRESC_TRAT_OUTROS=?, "
                        + "PRESC_LOD_CILINDRI=?, "
                        + "PRESC_LOD_EIXO=?, "
                        + "PRESC_LOD_DP_DNP=?, "
                        + "PRESC_LOD_ALTURA=?,"
                        + "PRESC_LOE_ESFERICO=?, "
                        + "PRESC_LOE_CILINDRI=?, "
                        + "PRESC_LOE_EIXO=?, "
                        + "PRESC_LOE_DP_DNP=?, "
                        + "PRESC_LOE_ALTURA=?, "
                        + "PRESC_POE_ESFERICO=?, "
                        + "PRESC_POE_CILINDRI=?, "
                        + "PRESC_POE_EIXO=?, "
                        + "PRESC_POE_DP_DNP=?, "
                        + "PRESC_POE_ALTURA=?, "
                        + "PRESC_POD_ESFERICO=?, "
                        + "PRESC_POD_CILINDRI=?, "
                        + "PRESC_POD_EIXO=?, "
                        + "PRESC_POD_DP_DNP=?, "
                        + "PRESC_POD_ALTURA=?, "
                        + "PRESC_OBS=?, "
                        + "PRESC_STATUS=?, "
                        + "PRESC_DATA_FECHADO=?  "
                        + "where PRESC_ID ='" + Interface_Pelbelia.RECEITA_ID+"'");
                try {
                    // A blank or spaces-only code shows a message and skips the update, leaving
                    // info false.
                    if (Interface_Visualizar_Receita.txt_codigo_cliente.getText().trim().isEmpty()) {

                        JOptionPane.showMessageDialog(null, "Informe Um Cliente!");

                    } else {

                        // A non-numeric code throws NumberFormatException, shown below like a SQL
                        // error.
                        Pstmt.setInt(1, Integer.parseInt(Interface_Visualizar_Receita.txt_codigo_cliente.getText()));
                        Pstmt.setString(2, Interface_Visualizar_Receita.txt_tipo_lente.getText());

                        // If several frame boxes are checked, the last one in this order wins. If
                        // none is checked, "" is stored, which Class_Busca_Receita reads as none.
                        Pstmt.setString(3, "");
                        if (Interface_Visualizar_Receita.cb_zilo.isSelected()) {
                            Pstmt.setString(3, "ZILO");
                        }
                        if (Interface_Visualizar_Receita.cb_metal.isSelected()) {
                            Pstmt.setString(3, "METAL");
                        }
                        if (Interface_Visualizar_Receita.cb_nylon.isSelected()) {
                            Pstmt.setString(3, "NYLON");
                        }
                        if (Interface_Visualizar_Receita.cb_parafuso.isSelected()) {
                            Pstmt.setString(3, "PARAFUSO");
                        }
                        if (Interface_Visualizar_Receita.cb_fiodeaco.isSelected()) {
                            Pstmt.setString(3, "FIO DE ACO");
                        }
                        if (Interface_Visualizar_Receita.cb_outros.isSelected()) {
                            Pstmt.setString(3, "OUTROS");
                        }

                        // Parameter 4 is LOD esférico because that column is listed before
                        // PRESC_DATA in the statement; the other LOD values follow at parameters
                        // 14 to 17.
                        Pstmt.setString(4, lod_esferico);

                        if (Interface_Visualizar_Receita.txt_data.getDate() != null) {
                            String DateTime;
                            DateTime = data.format(Interface_Visualizar_Receita.txt_data.getDate());
                            try {
                                // Formatting and then parsing with the same pattern gives the date
                                // at second precision, as traced at the format declaration above.
                                Pstmt.setTimestamp(5, new java.sql.Timestamp(data.parse(DateTime).getTime()));
                            } catch (ParseException ex) {
                                Logger.getLogger(Class_Salva_Receita.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        } else {
                            Pstmt.setNull(5, Types.TIMESTAMP);
                        }

                        Pstmt.setString(6, Interface_Visualizar_Receita.txt_ponte.getText());
                        Pstmt.setString(7, Interface_Visualizar_Receita.txt_vertical.getText());
                        Pstmt.setString(8, Interface_Visualizar_Receita.txt_horizontal.getText());
                        Pstmt.setString(9, Interface_Visualizar_Receita.txt_marior.getText());
                        Pstmt.setString(10, Interface_Visualizar_Receita.txt_ta.getText());

                        // anti_risco is the label of the check box itself, not typed text, so the
                        // value stored for that treatment is fixed; Class_Busca_Receita only tests
                        // whether it is empty.
                        String anti_reflexo = Interface_Visualizar_Receita.txt_tratamento_anti_reflexo.getText();
                        String anti_risco = Interface_Visualizar_Receita.cb_anti_risco.getText();
                        String tratamento_outros = Interface_Visualizar_Receita.txt_tratamento_outros.getText();

                        // An unticked box stores "", which Class_Busca_Receita reloads as
                        // unticked. A ticked box whose text trims to "" also stores "", so it too
                        // reloads unticked.
                        if (Interface_Visualizar_Receita.cb_anti_reflexo.isSelected()) {
                            Pstmt.setString(11, anti_reflexo.trim());
                        } else {
                            Pstmt.setString(11, "");
                        }
                        if (Interface_Visualizar_Receita.cb_anti_risco.isSelected()) {

                            Pstmt.setString(12, anti_risco.trim());
                        } else {
                            Pstmt.setString(12, "");
                        }
                        if (Interface_Visualizar_Receita.cb_tratamento_outros.isSelected()) {

                            Pstmt.setString(13, tratamento_outros.trim());
                        } else {
                            Pstmt.setString(13, "");
                        }

                        Pstmt.setString(14, lod_cilindrico);
                        Pstmt.setString(15, lod_eixo);
                        Pstmt.setString(16, lod_dp_dnp);
                        Pstmt.setString(17, lod_altura);

                        Pstmt.setString(18, loe_esferico);
                        Pstmt.setString(19, loe_cilindrico);
                        Pstmt.setString(20, loe_eixo);
                        Pstmt.setString(21, loe_dp_dnp);
                        Pstmt.setString(22, loe_altura);

                        // POE values take parameters 23 to 27 and POD values take 28 to 32 because
                        // the statement lists the POE columns first. Swapping these blocks would
                        // store POE values in the POD columns and the reverse.
                        Pstmt.setString(23, poe_esferico);
                        Pstmt.setString(24, poe_cilindrico);
                        Pstmt.setString(25, poe_eixo);
                        Pstmt.setString(26, poe_dp_dnp);
                        Pstmt.setString(27, poe_altura);

                        Pstmt.setString(28, pod_esferico);
                        Pstmt.setString(29, pod_cilindrico);
                        Pstmt.setString(30, pod_eixo);
                        Pstmt.setString(31, pod_dp_dnp);
                        Pstmt.setString(32, pod_altura);
                        
                        Pstmt.setString(33, Interface_Visualizar_Receita.txt_obs.getText().trim());                        
                        // The status comes from the argument while the closing time comes from the
                        // fechado box, so the two are set independently of each other.
                        Pstmt.setString(34, status);
                        Pstmt.setTimestamp(35, data_fechado);

                        // The update count is not checked, so info becomes true even when no row
                        // has that PRESC_ID.
                        Pstmt.executeUpdate();
                        
                        info = true;

                    }

                } finally {
                    // The statement and the connection kept in conn are closed even when the client
                    // check stops the update.
                    if (Pstmt != null) {
                        Pstmt.close();
                    }
                    conn.close();
                }
            } catch (SQLException | HeadlessException | NumberFormatException e) {

                // The exception text is shown in a dialog, then written to the error stream and,
                // as its message only, to standard output; info is still false at this point.
                JOptionPane.showMessageDialog(null, e.toString());
                e.printStackTrace();
                System.out.println("Edita_Receita error: " + e.getMessage());
            }
            
        }
        return info;
    }
}
