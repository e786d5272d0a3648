package vn.belrotro.bigoclip.service;

/**
 * One server reply: errorCode 0 means success, totalPage counts the pages of a list, result holds
 * the payload.
 */
public class ServiceResult<T> {

	/**
	 * Gson leaves fields missing from the reply at their defaults, which are 0 or null.
	 */
	public int errorCode;

	public String message;

	public int totalPage;

	public T result;

}
