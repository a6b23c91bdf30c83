package analise_dados;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Records an error in the table ERROS; the time comes from the column's default. It is called from
 * error paths, so its own failure is only printed.
 */
public class Class_Save_Erros {

    public static void Save_Erros(String modulo, String classe, String erro) {
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("insert into ERROS (ERRO_MODULO, ERRO_CLASSE, ERRO_DESCRICAO) values (?,?,?)")) {
            Pstmt.setString(1, modulo);
            Pstmt.setString(2, classe);
            Pstmt.setString(3, erro);
            Pstmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
