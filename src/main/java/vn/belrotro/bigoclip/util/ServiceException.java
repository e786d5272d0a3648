/*
 * Checked exception carrying a message, an optional cause and an integer error code. The two
 * constructors without errCode leave the code at 0.
 */
package vn.belrotro.bigoclip.util;

public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * These string codes are separate from the int errorCode and are not read by this class.
	 */
	public static final String ERR_IOEXCEPTION = "ION";
	public static final String ERR_INVALID_RESPONSE = "INV";
	public static final String ERR_UNKNOWN = "UNN";
	private int errorCode = 0;

	public ServiceException(String detailMessage) {
		super(detailMessage);
	}

	public ServiceException(String detailMessage, int errCode) {
		super(detailMessage);
		this.errorCode = errCode;
	}

	public ServiceException(String detailMessage, int errCode, Throwable e) {
		super(detailMessage, e);
		this.errorCode = errCode;
	}
	
	public ServiceException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	public final int getErrorCode() {
		return errorCode;
	}
}
