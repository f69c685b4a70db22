package selrobex.util;

/**
 * Stato del lock di un record: 0 libero, 1 bloccato da questo utente, 2 bloccato da un altro utente.
 */
public class LockingInfo {

	private short status;
	private boolean locked;
	private String user;
	private long lockTime;

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return istante del lock in millisecondi
	 */
	public long getLockTime() {
		return lockTime;
	}

	public void setLockTime(long lockTime) {
		this.lockTime = lockTime;
	}
}
