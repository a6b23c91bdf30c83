/*
 * Loads one prescription, joined with its client, from the PELBELIA and CLIENTES tables and copies
 * its columns into the static components of Interface_Visualizar_Receita. Busca_Receita builds the
 * query from the id and reads at most one row. It then writes text fields, date fields, check
 * boxes and the block of the prescription table made of rows 0 to 3 and columns 1 to 5.
 * Class_Edita_Receita reads the same components and table cells back when saving, so the positions
 * and value conventions used here must match the ones it writes. The form itself is the output;
 * the returned value carries no information about the data.
 */
package pelbelia;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Class_Busca_Receita {

    /**
     * Fills the form for prescription id and returns true in every path: when id is zero or
     * negative, when no row matches, and after a SQL error. A caller therefore cannot learn from
     * the result whether anything was shown. A null id throws NullPointerException when it is
     * unboxed in the test below.
     */
    protected static Boolean Busca_Receita(Integer id) {

        if (id > 0) {

            // The id is placed into the text between quotes, so id 42 yields WHERE PRESC_ID =
            // '42', and the statement below has no parameters to bind.
            String sql = "SELECT * FROM CLIENTES INNER JOIN PELBELIA ON CLIENTES.CLIENTE_ID = PELBELIA.PRESC_CLIENTE_ID "
                    + "WHERE PRESC_ID = '" + id + "'";

            // All three resources are closed in reverse order when the block ends, even if a
            // getter or setter inside throws.
            try (Connection conn = Class_Conexao.GetConnection();
                    PreparedStatement Pstmt = conn.prepareStatement(sql);
                    ResultSet rs = Pstmt.executeQuery()) {

                // Only the first matching row is read; with no match the form keeps whatever it
                // showed before.
                if (rs.next()) {
                    
                    Interface_Visualizar_Receita.txt_codigo_cliente.setText(rs.getString("PRESC_CLIENTE_ID"));
                    Interface_Visualizar_Receita.txt_nome_cliente.setText(rs.getString("CLIENTE_NOME"));
                    Interface_Visualizar_Receita.txt_cpf_cliente.setText(rs.getString("CLIENTE_DOCUMENTO"));
                    Interface_Visualizar_Receita.txt_cpf_cliente.setPlaceholder("");
                    
                    Interface_Visualizar_Receita.txt_data.setDate(rs.getDate("PRESC_DATA"));
                    Interface_Visualizar_Receita.txt_tipo_lente.setText(rs.getString("PRESC_TIPO_LENTE"));

                    String armacao = rs.getString("PRESC_ARMACAO");
                    // Boxes are only ticked here, never unticked, so a box already ticked on the
                    // form stays ticked. A value outside these six, including the empty string,
                    // ticks none.
                    if (armacao.equals("ZILO")) {
                        Interface_Visualizar_Receita.cb_zilo.setSelected(true);
                    }
                    if (armacao.equals("METAL")) {
                        Interface_Visualizar_Receita.cb_metal.setSelected(true);
                    }
                    if (armacao.equals("NYLON")) {
                        Interface_Visualizar_Receita.cb_nylon.setSelected(true);
                    }
                    if (armacao.equals("PARAFUSO")) {
                        Interface_Visualizar_Receita.cb_parafuso.setSelected(true);
                    }
                    if (armacao.equals("FIO DE ACO")) {
                        Interface_Visualizar_Receita.cb_fiodeaco.setSelected(true);
                    }
                    if (armacao.equals("OUTROS")) {
                        Interface_Visualizar_Receita.cb_outros.setSelected(true);
                    }

                    // Removes the text "null" from each stored value. Class_Edita_Receita saves a
                    // table cell through String.valueOf, which turns a null cell into "null", so
                    // such a cell comes back empty here.
                    String lod_esferico = rs.getString("PRESC_LOD_ESFERICO").replace("null", "");
                    String lod_cilindrico = rs.getString("PRESC_LOD_CILINDRI").replace("null", "");
                    String lod_eixo = rs.getString("PRESC_LOD_EIXO").replace("null", "");
                    String lod_dp_dnp = rs.getString("PRESC_LOD_DP_DNP").replace("null", "");
                    String lod_altura = rs.getString("PRESC_LOD_ALTURA").replace("null", "");

                    String loe_esferico = rs.getString("PRESC_LOE_ESFERICO").replace("null", "");
                    String loe_cilindrico = rs.getString("PRESC_LOE_CILINDRI").replace("null", "");
                    String loe_eixo = rs.getString("PRESC_LOE_EIXO").replace("null", "");
                    String loe_dp_dnp = rs.getString("PRESC_LOE_DP_DNP").replace("null", "");
                    String loe_altura = rs.getString("PRESC_LOE_ALTURA").replace("null", "");

                    String pod_esferico = rs.getString("PRESC_POD_ESFERICO").replace("null", "");
                    String pod_cilindrico = rs.getString("PRESC_POD_CILINDRI").replace("null", "");
                    String pod_eixo = rs.getString("PRESC_POD_EIXO").replace("null", "");
                    String pod_dp_dnp = rs.getString("PRESC_POD_DP_DNP").replace("null", "");
                    String pod_altura = rs.getString("PRESC_POD_ALTURA").replace("null", "");

                    String poe_esferico = rs.getString("PRESC_POE_ESFERICO").replace("null", "");
                    String poe_cilindrico = rs.getString("PRESC_POE_CILINDRI").replace("null", "");
                    String poe_eixo = rs.getString("PRESC_POE_EIXO").replace("null", "");
                    String poe_dp_dnp = rs.getString("PRESC_POE_DP_DNP").replace("null", "");
                    String poe_altura = rs.getString("PRESC_POE_ALTURA").replace("null", "");

                    // Row 0 holds LOD, row 1 LOE, row 2 POD and row 3 POE; columns 1 to 5 are
                    // esférico, cilíndrico, eixo, DP/DNP and altura, and column 0 is not written.
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(lod_esferico, 0, 1);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(lod_cilindrico, 0, 2);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(lod_eixo, 0, 3);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(lod_dp_dnp, 0, 4);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(lod_altura, 0, 5);

                    Interface_Visualizar_Receita.tabela_receita.setValueAt(loe_esferico, 1, 1);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(loe_cilindrico, 1, 2);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(loe_eixo, 1, 3);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(loe_dp_dnp, 1, 4);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(loe_altura, 1, 5);

                    Interface_Visualizar_Receita.tabela_receita.setValueAt(pod_esferico, 2, 1);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(pod_cilindrico, 2, 2);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(pod_eixo, 2, 3);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(pod_dp_dnp, 2, 4);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(pod_altura, 2, 5);

                    Interface_Visualizar_Receita.tabela_receita.setValueAt(poe_esferico, 3, 1);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(poe_cilindrico, 3, 2);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(poe_eixo, 3, 3);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(poe_dp_dnp, 3, 4);
                    Interface_Visualizar_Receita.tabela_receita.setValueAt(poe_altura, 3, 5);

                    Interface_Visualizar_Receita.txt_ponte.setText(rs.getString("PRESC_ORI_PONTE"));
                    Interface_Visualizar_Receita.txt_vertical.setText(rs.getString("PRESC_ORI_VERT"));
                    Interface_Visualizar_Receita.txt_horizontal.setText(rs.getString("PRESC_ORI_HORIZ"));
                    Interface_Visualizar_Receita.txt_marior.setText(rs.getString("PRESC_ORI_MARI"));
                    Interface_Visualizar_Receita.txt_ta.setText(rs.getString("PRESC_ORI_TA"));

                    String reflexo = rs.getString("PRESC_TRAT_REFLEX");
                    String risco = rs.getString("PRESC_TRAT_RISCO");
                    String outros = rs.getString("PRESC_TRAT_OUTROS");

                    // Empty text means the treatment was unticked when saved, because
                    // Class_Edita_Receita stores "" in that case; the text field is filled only
                    // when there is text.
                    if (reflexo.isEmpty()) {

                        Interface_Visualizar_Receita.cb_anti_reflexo.setSelected(false);

                    } else {
                        Interface_Visualizar_Receita.cb_anti_reflexo.setSelected(true);
                        Interface_Visualizar_Receita.txt_tratamento_anti_reflexo.setText(reflexo);
                    }

                    // Only the box is set for anti-risco, because Class_Edita_Receita stores the
                    // box's own label as this value rather than text typed by the user.
                    if (risco.isEmpty()) {

                        Interface_Visualizar_Receita.cb_anti_risco.setSelected(false);

                    } else {
                        Interface_Visualizar_Receita.cb_anti_risco.setSelected(true);
                    }

                    if (outros.isEmpty()) {

                        Interface_Visualizar_Receita.cb_tratamento_outros.setSelected(false);

                    } else {
                        Interface_Visualizar_Receita.cb_tratamento_outros.setSelected(true);
                        Interface_Visualizar_Receita.txt_tratamento_outros.setText(outros);
                    }

                    Interface_Visualizar_Receita.txt_obs.setText(rs.getString("PRESC_OBS"));

                    // A status other than "Aberto" or "Fechado" changes neither box nor the
                    // closing date; "Aberto" also clears the closing date field.
                    if (rs.getString("PRESC_STATUS").equals("Aberto")) {
                        Interface_Visualizar_Receita.cb_aberto.setSelected(true);
                        Interface_Visualizar_Receita.txt_data_fechado.setDate(null);
                    } else if (rs.getString("PRESC_STATUS").equals("Fechado")) {
                        Interface_Visualizar_Receita.cb_fechado.setSelected(true);
                        Interface_Visualizar_Receita.txt_data_fechado.setDate(rs.getDate("PRESC_DATA_FECHADO"));
                    }
            }

        } catch (SQLException ex) {
            // A SQL error is only printed; fields set before it stay filled and the method still
            // returns true.
            ex.printStackTrace();
        }}
        return true;

    }

}
