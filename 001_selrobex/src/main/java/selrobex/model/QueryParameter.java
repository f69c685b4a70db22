package selrobex.model;

/**
 * Parametro con nome di una query JPQL.
 */
public class QueryParameter {

    private final String name;
    private final Object value;

    public QueryParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
