package me.mivaza.literoflight.utils.datapersister;

/**
 * Exception thrown when loading data has failed.
 */
public class DataLoadException extends DataPersistanceException{
	
	/**
	 * Carries only a message; no cause is kept.
	 */
	public DataLoadException(String msg){
		super(msg);
	}
}
