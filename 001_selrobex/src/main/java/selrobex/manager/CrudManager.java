package selrobex.manager;

import selrobex.util.LockingInfo;

import java.util.Collection;

/**
 * Interface que providê os métodos de CRUD, entre eles:<br/>
 * <UL>
 * <LI><b>save</b> - que realiza ou um insert de um novo registro ou um update de um registro existente</LI>
 * <LI><b>fromEntityToModel</b> - transforma uma entidade em um modelo. (Nesse caso E será sempre uma entidade Mapeada
 * do JPA.</LI>
 * <LI><b>remove</b> - remove um registro existente</LI>
 * <LI><b>find</b> - que realiza a busca de um registro.</LI>
 * </UL>
 */
public interface CrudManager<M, E> {

    /**
     * Salva um modelo de dados. Verifica se Existe um existe ou não e realiza a ação correta, seja de um Inser ou Update.
     *
     * @param entity
     */
    boolean save(M entity);
    boolean remove(M entity);

    /**
     * Recupera um objeto "Entidade" do Bando de dados.<br/>
     * <I>Tipo de localização atraves de seu Id</i>
     *
     * @param key
     */
    M find(M key);

    boolean lock();

    /**
     * Retorna as informações de locking de um determinado registro.
     *
     * @param lockedObj
     */
    LockingInfo getLockingInfo(boolean lockedObj);

    /**
     * Tranforma um objeto de banco em uma classe de modelo (com recurso ViewModel)
     *
     * @param key
     */
    M fromEntityToModel(E key);

    E fromModelToEntity(M key);

    Collection<M> fromEntityToModel(Collection<E> key);

    M getNewInst();

    /**
     * Deve recuperar a coleção completa de objetos.
     */
    Collection<M> getCompleteCollection();

    boolean saveCollection(Collection<M> collT, Collection<Integer> collStatus);

    boolean removeCollection(Collection<M> collT, Collection<Integer> collStatus);
}
