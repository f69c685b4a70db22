/*
 * Exposes an implementer's contents as a collection of unknown element type.
 */
package selrobex.model;

import java.util.Collection;

public interface CollectionModel {
    Collection<?> getCollection();
}
