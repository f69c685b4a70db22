package selrobex.model;

import selrobex.util.ReflectionEquals;
import selrobex.util.ReflectionUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Classe base que representa os "ViewModel"s de todo o sistma. Temos disponivel aqui as
 * diversas funcionalidades para serem usadas no ViewModel.
 */
public class AbstractModel implements Serializable, Comparable {

    private Vector<String> fieldsForEquals;
    private Vector<String> fieldsForNull;
    private transient Field fieldsForCompare;
    private transient PropertyChangeSupport pcs;

    public AbstractModel() {
        fieldsForEquals = new Vector<String>();
        fieldsForNull = new Vector<String>();

        Field[] FieldsDef = this.getClass().getDeclaredFields();
        for (Field field : FieldsDef) {
            field.setAccessible(true); // Faz com que campos private tambem possam ter acesso p/ leitura

            if (field.isAnnotationPresent(FieldForEquals.class)) {
                fieldsForEquals.add(field.getName());
            }

            if (field.isAnnotationPresent(FieldForCompare.class)) {
                fieldsForCompare = field;
            }

            if (field.isAnnotationPresent(FieldForNull.class)) {
                fieldsForNull.add(field.getName());
            }
        }
    }

    /**
     * As listas de campos voltam com o objeto; o campo do compareTo, que nao e serializavel, e
     * encontrado de novo pela sua anotacao.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        for (Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(FieldForCompare.class)) {
                field.setAccessible(true);
                fieldsForCompare = field;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        return ReflectionEquals.equals(this, obj, fieldsForEquals);
    }

    /**
     * Implementacao do metodo compareTo, usando o campo marcado com a anotacao
     * [FieldForCompare] via Reflexao
     *
     * @param o Objeto a ser comparado com esta instancia
     * @return negativo caso menor, 0 caso igual ou nao comparavel, positivo caso maior
     */
    public int compareTo(Object o) {
        Comparable leftValue;
        Object rightValue;

        try {
            if (fieldsForCompare != null
                    && o != null
                    && ReflectionUtils.isInterfaceOf(fieldsForCompare, Comparable.class)) {
                leftValue = (Comparable) fieldsForCompare.get(this);
                rightValue = fieldsForCompare.get(o);
                return ((leftValue == null || rightValue == null)) ? 0 : leftValue.compareTo(rightValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public boolean isNull() {
        Object CurrentValue;
        for (String field : fieldsForNull) {
            CurrentValue = ReflectionUtils.getPropertyValue(this, field);
            if (CurrentValue == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adiciona uma nova instancia do notificador de mudanca neste model
     *
     * @param listener nova instancia do notificador
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Remove a instancia do notificador de mudanca neste model
     *
     * @param listener instancia do notificador
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Notifica a mudanca neste objeto de negocio. A propriedade a ser notificada
     * pode ser definida via o parametro do metodo.
     *
     * @param property Nome da propriedade alterada
     * @param oldValue Valor anterior
     * @param newValue Valor novo
     */
    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        pcs.firePropertyChange(property, oldValue, newValue);
    }
}
