package com.calrario.webapps.preparators.editor;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;
import com.calrario.webappcommon.exceptions.FormValidationException;
import com.calrario.webappcommon.exceptions.NoAuthorizationException;
import com.calrario.webservices.mediators.reqauthorizer.IReqAuthorizerWebserviceMethods;
import com.calrario.webservices.mediators.reqauthorizer.ReqAuthorizerWebserviceMethods;
import com.calrario.xtmcommon.registry.BaseXTMRegistryHelpers;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Reads EditorUpdateDocumentDTO{@literal<}s{@literal>} and validates it  
 * 
 * @param <X> subtype of EditorUpdateDocumentDTO
 */
public class EditorUpdateDocumentDTOsReader<X extends EditorUpdateDocumentDTO> 
{
	/**
	 * The reader is single-use per request. process fills the DTO and getEditorUpdateDocumentDTO
	 * returns it afterwards.
	 */
	private static XTMLogger logger = new XTMLogger(EditorUpdateDocumentDTOsReader.class);
	
	private HttpServletRequest request;
	private Class<X> classDefinition;
	private X editorUpdateDocumentDTO;
	
	/**
	 * Constructor. Prepares reading from HttpServlet.
	 * 
	 * @param request request
	 * @param classDefinition updateDocumentDTO class definition (subtype of class X)
	 */
	public EditorUpdateDocumentDTOsReader(HttpServletRequest request, Class<X> classDefinition)
	{
		this.request = request;
		this.classDefinition = classDefinition;
	}
	
	/**
	 * Reads the settings from the request and check theirs correctness.
	 * 
	 * @throws FormValidationException thrown when the settings are not correct
	 * @throws NoAuthorizationException thrown when the request cannot be authorized
	 */
	public void process() throws FormValidationException, NoAuthorizationException
	{
		// Validation runs on the DTO just read, so reading must come first.
		readInfo();
		
		validateInfo();
	}

	/**
	 * Reads the settings from the request
	 * @throws NoAuthorizationException thrown when the request cannot be authorized
	 */
	private void readInfo() throws NoAuthorizationException
	{
		// Cleared first so a missing request_id leaves null, not a DTO from an earlier call.
		editorUpdateDocumentDTO = null;

		String id = request.getParameter("request_id");
		// Without a request_id nothing is fetched and the DTO stays null, which validateInfo then
		// rejects.
		if(null != id)
		{
			editorUpdateDocumentDTO = manageRequestAuthorizerResponse(id);
		}		
	}

	
	/**
	 * Gets the object from the request.
	 * 
	 * @param id request id
	 * @return updateDocumentDTO object
	 * @throws NoAuthorizationException thrown when the request cannot be authorized or an error occurs
	 */
	private X manageRequestAuthorizerResponse(String id) throws NoAuthorizationException
	{
		// The DTO is fetched from the request authorizer web service by id and deserialized into
		// classDefinition, not read from request parameters.
		X updateDocumentDTO = null;

		try
		{
			String reqAuthorizerUrl = BaseXTMRegistryHelpers.getLinksContextHelper().getRequestAuthorizerWebserviceLink();
			IReqAuthorizerWebserviceMethods ra = new ReqAuthorizerWebserviceMethods(request.getSession(), reqAuthorizerUrl);
			
			Object object = ra.getRequestAttributesObject(id, (Type) classDefinition);
			
			// A null answer means the id was not authorized.
			if(null == object)
			{
				logger.error("Request cannot be authorized");
				throw new NoAuthorizationException("Request cannot be authorized");
			}

			// Unchecked cast; the service was asked for classDefinition, so the object is expected
			// to be an X.
			updateDocumentDTO = (X) object;
		}
		catch (Exception e)
		{
			logger.error(ExceptionUtil.getStackTrace(e));
			throw new NoAuthorizationException(e);
		}
		return updateDocumentDTO;
	}

	/**
	 * Gets updateDocumentDTO.
	 * 
	 * @return editorUpdateDocumentDTO
	 */
	public X getEditorUpdateDocumentDTO()
	{
		return editorUpdateDocumentDTO;
	}

	/**
	 * Validates info from the request. Check the correctness of the request attributes.
	 * 
	 * @throws FormValidationException thrown when validation fails
	 */
	private void validateInfo() throws FormValidationException
	{
		// The checks run in a fixed order and the first failing one decides the message.
		if(null == editorUpdateDocumentDTO)
		{
			throw new FormValidationException("Request info is missing");
		}
		
		if(!editorUpdateDocumentDTO.isContextCorrect())
		{
			throw new FormValidationException("Context info is corrupted");
		}
		
		if(!editorUpdateDocumentDTO.isProjectNameCorrect())
		{
			throw new FormValidationException("Project name is incorrect");
		}
		
		if(!editorUpdateDocumentDTO.isUserCorrect())
		{
			throw new FormValidationException("User info is corrupted");
		}
		
		if(!editorUpdateDocumentDTO.areFilesCorrect())
		{
			throw new FormValidationException("Files are incorrect");
		}
	}

}
