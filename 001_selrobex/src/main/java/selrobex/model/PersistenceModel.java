package selrobex.model;

import selrobex.util.JpaUtils;
import selrobex.util.ReflectionUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.persistence.EntityExistsException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.EntityTransaction;
import javax.persistence.LockModeType;
import javax.persistence.NoResultException;
import javax.persistence.OptimisticLockException;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.RollbackException;

public class PersistenceModel<T> {

    // Configuracoes adicionais utilizadas para configurar a fabrica de Persistencia
    public static Map properties = new HashMap();
    private EntityManagerFactory EMFactory;

    /**
     * Defini um construtor que recebe como parametro a unidade de persisntencia
     * que ele deverá manipular no momento
     *
     * @param PUName Nome da Unidade de Persistencia que instanciará
     */
    public PersistenceModel(String PUName) {
        EMFactory = (properties != null && !properties.isEmpty()) ? Persistence.createEntityManagerFactory(PUName, properties) : Persistence.createEntityManagerFactory(PUName);
    }

    public PersistenceModel(EntityManagerFactory EMFactory) {
        this.EMFactory = EMFactory;
    }

    /**
     * Atualiza a Entidade atual
     *
     * @param entity
     */
    public T merge(final T entity) {
        EntityManager em = getEntityManager();
        EntityTransaction et = em.getTransaction();
        et.begin();
        try {
            T merged = em.merge(entity);
            et.commit();
            return merged;
        } catch (RuntimeException e) {
            if (et.isActive()) {
                et.rollback();
            }
            throw e;
        } finally {
            em.close();
        }
    }

    /**
     * Reydrata a entidade recebida por parametro
     *
     * @param entity
     */
    public T refresh(final T entity) throws EntityNotFoundException {
        T t;
        if (entity != null) {
            EntityManager em = getEntityManager();
            try {
                Object id = ReflectionUtils.getEntityIdValue(entity);
                if (id != null) {
                    t = (T) em.find(entity.getClass(), id);
                    if (t != null) {
                        em.refresh(t);
                    }
                    return t;
                }
            } finally {
                em.close();
            }
        }
        return null;
    }

    /**
     * Efetua o insert no banco.<br>
     * Funcoes persist do <i>EntityManager</i>.
     *
     * @param entities
     */
    public void persist(Vector entities) throws OptimisticLockException {
        EntityManager em = getEntityManager();
        EntityTransaction et = em.getTransaction();
        et.begin();
        try {
            for (Object entity : entities) {
                JpaUtils.persist(em, entity);
            }
            et.commit();
        } catch (RuntimeException e) {
            if (et.isActive()) {
                et.rollback();
            }
            throw e;
        } finally {
            em.close();
        }
    }

    /**
     * Efetua o insert no banco.<br>
     * Funcoes persist do <i>EntityManager</i>.
     *
     * @param entity
     */
    public T persist(T entity) throws OptimisticLockException {
        EntityManager em = getEntityManager();
        EntityTransaction et = em.getTransaction();
        et.begin();
        try {
            JpaUtils.persist(em, entity);
            et.commit();
        } catch (RuntimeException e) {
            if (et.isActive()) {
                et.rollback();
            }
            throw e;
        } finally {
            em.close();
        }
        return entity;
    }

    /**
     * Efetua di Insert no banco. Funcao bulk (varios registros ao mesmo tempo).<br>
     * Funcoes usadas <i>persist</i>, <i>merge</i>, <i>remove</i>
     *
     * @param collT
     * @param collStatus status 1 ou 2 persiste, status 3 remove
     */
    public boolean persistCollection(Vector<T> collT, Vector<Integer> collStatus) throws OptimisticLockException {
        EntityManager em = getEntityManager();
        em.getTransaction().begin();

        try {
            for (int i = 0; i < collT.size(); i++) {
                if (collStatus.elementAt(i) == 1
                        || collStatus.elementAt(i) == 2) {
                    em.persist(collT.elementAt(i));
                } else {
                    if (collStatus.elementAt(i) == 3) {
                        em.remove(em.merge(collT.elementAt(i)));
                    }
                }
            }
            em.getTransaction().commit();
            return true;
        } catch (EntityExistsException ex) {
            try {
                em.getTransaction().rollback();
                em.close();
                em = getEntityManager();
                em.getTransaction().begin();

                for (int i = 0; i < collT.size(); i++) {
                    if (collStatus.elementAt(i) == 1
                            || collStatus.elementAt(i) == 2) {
                        em.persist(em.merge(collT.elementAt(i)));
                    } else {
                        if (collStatus.elementAt(i) == 3) {
                            em.remove(em.merge(collT.elementAt(i)));
                        }
                    }
                }
                em.getTransaction().commit();

                return true;
            } catch (OptimisticLockException e) {
                throw e;
            }
        } catch (RollbackException ex) {
            try {
                em.close();
                em = getEntityManager();
                em.getTransaction().begin();

                for (int i = 0; i < collT.size(); i++) {
                    if (collStatus.elementAt(i) == 1
                            || collStatus.elementAt(i) == 2) {
                        em.persist(em.merge(collT.elementAt(i)));
                    } else {
                        if (collStatus.elementAt(i) == 3) {
                            em.remove(em.merge(collT.elementAt(i)));
                        }
                    }
                }
                em.getTransaction().commit();

            } catch (OptimisticLockException e) {
                e.printStackTrace();
                throw e;
            }

        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            return false;
        } finally {
            em.close();
        }
        return true;
    }

    /**
     * Remove a entidade passada por parametro.
     *
     * @param object entidade a ser removida
     * @return true - se removida com sucesso. false - contrario.
     */
    public boolean remove(T object) throws OptimisticLockException {
        boolean boo = false;
        EntityManager em = getEntityManager();
        em.getTransaction().begin();

        try {
            em.remove(em.merge(object));
            em.getTransaction().commit();
            boo = true;
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        } finally {
            em.close();
        }
        System.out.println("****** [PersistenceModel].remove " + boo + " ****** object = " + object);
        return boo;
    }

    /**
     * Remove vários registros ao mesmo tempo, funcao Bulk.
     *
     * @param collT      vetor de valores a serem removidos
     * @param collStatus vetor de status dos registros a serem removidos, só remove
     *                   se o status for 3.
     * @return true - se removeu com sucesso, false - senao removeu.
     */
    public boolean removeCollection(Vector<T> collT, Vector<Integer> collStatus) throws OptimisticLockException {
        boolean boo = false;
        EntityManager em = getEntityManager();
        em.getTransaction().begin();

        try {
            for (int i = 0; i < collT.size(); i++) {
                if (collStatus.elementAt(i) == 3) {
                    em.remove(em.merge(collT.elementAt(i)));
                }
            }
            em.getTransaction().commit();
            boo = true;
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        } finally {
            em.close();
        }
        return boo;
    }

    /**
     * Executa uma consulta JPQL com os parametros informados.
     */
    public <T> Collection<T> select(final Class<T> entityClass, final String jpql, final Collection<QueryParameter> queryParameters) {
        Collection<T> results = null;
        EntityManager em = getEntityManager();
        try {
            Query query = em.createQuery(jpql);
            if (queryParameters != null) {
                for (QueryParameter queryParameter : queryParameters) {
                    query.setParameter(queryParameter.getName(), queryParameter.getValue());
                }
            }
            results = query.getResultList();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            em.close();
        }
        return results;
    }

    public T get(final Class<T> entityClass, final String jpql, final Collection<QueryParameter> queryParameters) {
        EntityManager em = getEntityManager();
        Query query = em.createQuery(jpql);
        if (queryParameters != null) {
            for (QueryParameter queryParameter : queryParameters) {
                query.setParameter(queryParameter.getName(), queryParameter.getValue());
            }
        }
        try {
            return (T) query.getSingleResult();
        } catch (NoResultException ex) {
            return null;
        } finally {
            em.close();
        }
    }

    public <T> Collection<T> select(final Class<T> entityClass, final String jpql, final Collection<QueryParameter> queryParameters, int from, int page) {
        EntityManager em = getEntityManager();
        try {
            Query query = em.createQuery(jpql);
            query.setFirstResult(from);
            query.setMaxResults(page);
            if (queryParameters != null) {
                for (QueryParameter queryParameter : queryParameters) {
                    query.setParameter(queryParameter.getName(), queryParameter.getValue());
                }
            }
            return query.getResultList();
        } finally {
            em.close();
        }
    }

    /**
     * Retorna uma entidade da base de dados a partir do valor da chave primaria informado por paramentro.
     *
     * @param value - valor da chave ou uma Entidade cujo valor da chave informado por paramentro.
     * @return Entidade recuperada do banco de dados.
     */
    public T get(final Object value) {
        T t;
        if (value != null) {
            EntityManager em = getEntityManager();
            try {
                Class TClass = ReflectionUtils.getParameterizedTypeClass(this.getClass(), 0);
                t = (T) em.find(TClass, value);
                if (t != null) {
                    try {
                        em.refresh(t);
                    } catch (EntityNotFoundException e) {
                        return null;
                    }
                }
                return t;
            } finally {
                em.close();
            }
        }
        return null;
    }

    /**
     * Lock em Entidade a partir da chave no banco de dados, numa transacao propria que o libera
     * ao fim da chamada.
     *
     * @param value
     * @param lockModeType
     * @return Entidade lock
     */
    public T lock(final Object value, LockModeType lockModeType) {
        T t;
        if (value != null) {
            EntityManager em = getEntityManager();
            EntityTransaction et = em.getTransaction();
            et.begin();
            try {
                Class TClass = ReflectionUtils.getParameterizedTypeClass(this.getClass(), 0);
                t = (T) em.find(TClass, value);
                if (t != null) {
                    em.lock(t, lockModeType);
                    em.refresh(t);
                }
                et.commit();
                return t;
            } finally {
                if (et.isActive()) {
                    et.rollback();
                }
                em.close();
            }
        }
        return null;
    }

    public EntityManager getEntityManager() {
        return getEMFactory().createEntityManager();
    }

    public EntityManagerFactory getEMFactory() {
        return EMFactory;
    }

    public void setEMFactory(EntityManagerFactory EMFactory) {
        this.EMFactory = EMFactory;
    }

}
