/*
 * Checked base type for persistence failures; it carries only a message.
 */
package me.mivaza.literoflight.utils.datapersister;

public class DataPersistanceException extends Exception{


	public DataPersistanceException(String msg){
		super(msg);
	}

}
