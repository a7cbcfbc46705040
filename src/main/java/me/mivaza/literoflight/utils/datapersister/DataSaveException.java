package me.mivaza.literoflight.utils.datapersister;

/**
 * Exception thrown when saving data has failed.
 */
public class DataSaveException extends DataPersistanceException{

	/**
	 * Message-only like its base; callers must catch or declare it.
	 */
	public DataSaveException(String msg){
		super(msg);
	}
}
