package selrobex.util;

import javax.persistence.EntityManager;

public class JpaUtils {

	/**
	 * Inserisce l'entita' se e' nuova, altrimenti la aggiorna; gira nella transazione del chiamante.
	 * @return l'entita' gestita dall'EntityManager
	 */
	public static Object persist(EntityManager em, Object entity) {
		Object id = ReflectionUtils.getEntityIdValue(entity);
		if (id == null || em.find(entity.getClass(), id) == null) {
			em.persist(entity);
			return entity;
		}
		return em.merge(entity);
	}
}
