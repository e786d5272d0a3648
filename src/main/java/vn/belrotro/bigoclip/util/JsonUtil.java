package vn.belrotro.bigoclip.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import vn.belrotro.bigoclip.service.ServiceResult;

/**
 * Reads service replies with Gson. type is the ServiceResult type captured by a TypeToken.
 */
public class JsonUtil {

	/**
	 * Gson is thread-safe, so one shared instance serves every call.
	 */
	private static final Gson gson = new Gson();

	/**
	 * The whole reply, whatever its errorCode.
	 */
	public static <T> T toObjectServiceResultT(String json, Type type) throws ServiceException {
		try {
			// Empty JSON gives null here rather than an exception.
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			throw new ServiceException(ServiceException.ERR_INVALID_RESPONSE, e);
		}
	}

	/**
	 * Only the result of a successful reply; an empty reply or a nonzero errorCode throws.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T toObjectResultT(String json, Type type) throws ServiceException {
		ServiceResult<T> serviceResult = toObjectServiceResultT(json, type);
		if (serviceResult == null) {
			throw new ServiceException(ServiceException.ERR_INVALID_RESPONSE);
		}
		if (serviceResult.errorCode != 0) {
			// The server's message and code travel in the exception.
			throw new ServiceException(serviceResult.message, serviceResult.errorCode);
		}
		return serviceResult.result;
	}
}
