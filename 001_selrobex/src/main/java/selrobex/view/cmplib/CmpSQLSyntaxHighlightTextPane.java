package selrobex.view.cmplib;

import selrobex.view.cmplib.util.CmpSyntaxHighlightTextPane;

/**
 * Pannello di testo con le parole chiave SQL evidenziate.
 */
public class CmpSQLSyntaxHighlightTextPane extends CmpSyntaxHighlightTextPane {

    private static final String[] TOP_KEYWORDS = {"SELECT", "FROM", "WHERE", "GROUP", "ORDER", "BY", "HAVING",
            "INSERT", "INTO", "VALUES", "UPDATE", "SET", "DELETE", "CREATE", "DROP", "TABLE", "UNION", "JOIN"};
    private static final String[] KEYWORDS = {"AND", "OR", "NOT", "AS", "ON", "IN", "IS", "NULL", "LIKE",
            "BETWEEN", "DISTINCT", "EXISTS", "CASE", "WHEN", "THEN", "ELSE", "END", "INNER", "LEFT", "RIGHT",
            "OUTER", "ASC", "DESC", "COUNT", "SUM", "MIN", "MAX", "AVG", "LOWER", "UPPER", "YEAR", "MONTH"};

    @Override
    public String[] getSqlTopKeyWords() {
        return TOP_KEYWORDS;
    }

    @Override
    public String[] getSqlKeyWords() {
        return KEYWORDS;
    }
}
