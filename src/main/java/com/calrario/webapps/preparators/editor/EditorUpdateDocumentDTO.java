/*
 * Carries the data for updating an editor document on top of the inherited user login fields: the
 * application name, TM connection properties, project name and reference id, the XLIFF files
 * involved and the matching penalties. The separate check methods report whether the required
 * fields are present, and areFilesCorrect delegates to the isTOCorrect of each EditorXliffDTO.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.db.DBConnectionProps;
import com.calrario.common.text.TextUtils;
import com.calrario.xtmcommon.tags.MatchingPenaltiesTO;

import java.util.List;

public class EditorUpdateDocumentDTO extends UserLoginDTO
{
	private String applicationName;
	private DBConnectionProps tmConnectionProps;
	private String projectName;
	private String projectReferenceId;
	
	private List<EditorXliffDTO> editorXliffDTOs;
	
	private MatchingPenaltiesTO matchingPenaltiesTO;
	
	/**
	 * Is this EditorUpdateDocumentDTO DTO correct ?
	 * 
	 * @return true if yes
	 */
	public boolean isTOCorrect()
	{
		// Files are not part of this check, so callers that need them validated must also call
		// areFilesCorrect.
		return isContextCorrect() && isProjectNameCorrect() && isUserCorrect();
	}
	
	/**
	 * Is context correct?
	 * 
	 * @return true if yes
	 */
	public boolean isContextCorrect()
	{
		// The application name must be non-empty according to TextUtils, and the TM connection
		// properties must be non-null.
		return !TextUtils.isEmpty(applicationName) && null != tmConnectionProps;
	}
	
	/**
	 * Is Project name correct?
	 * 
	 * @return true if yes
	 */
	public boolean isProjectNameCorrect()
	{
		return !TextUtils.isEmpty(projectName);
	}



	/**
	 * Is User name correct?
	 * 
	 * @return true if yes
	 */
	public boolean isUserCorrect()
	{
		// User validation is left entirely to the inherited validate method.
		return super.validate();
	}

	public boolean areFilesCorrect()
	{
		// A null or empty list counts as incorrect, so at least one file is required; the loop
		// stops at the first file whose isTOCorrect fails.
		boolean result = false;
		
		if (null != editorXliffDTOs && editorXliffDTOs.size()>0){
			
			result = true;
			for (EditorXliffDTO editorXliffDTO :editorXliffDTOs )
			{
				if(!editorXliffDTO.isTOCorrect())
				{
					result = false;
					break;
				}
			}
			
			
		
		}
		
		return result;
	}

	@Override
	public String toString()
	{
		// projectReferenceId and the inherited user fields are not included in this text.
		StringBuilder builder = new StringBuilder();
		builder.append("EditorUpdateDocumentDTO [applicationName=");
		builder.append(applicationName);
		builder.append(", tmConnectionProps=");
		builder.append(tmConnectionProps);
		builder.append(", projectName=");
		builder.append(projectName);
		builder.append(", editorXliffDTOs=");
		builder.append(editorXliffDTOs);
		builder.append(", matchingPenaltiesTO=");
		builder.append(matchingPenaltiesTO);
		builder.append("]");
		return builder.toString();
	}

	public String getApplicationName()
	{
		return applicationName;
	}

	public void setApplicationName(String applicationName)
	{
		this.applicationName = applicationName;
	}

	public DBConnectionProps getTmConnectionProps()
	{
		return tmConnectionProps;
	}

	public void setTmConnectionProps(DBConnectionProps tmConnectionProps)
	{
		this.tmConnectionProps = tmConnectionProps;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public List<EditorXliffDTO> getEditorXliffDTOs()
	{
		return editorXliffDTOs;
	}

	public void setEditorXliffDTOs(List<EditorXliffDTO> editorXliffDTOs)
	{
		this.editorXliffDTOs = editorXliffDTOs;
	}

	public MatchingPenaltiesTO getMatchingPenaltiesTO()
	{
		return matchingPenaltiesTO;
	}

	public void setMatchingPenaltiesTO(MatchingPenaltiesTO matchingPenaltiesTO)
	{
		this.matchingPenaltiesTO = matchingPenaltiesTO;
	}

	public String getProjectReferenceId()
	{
		return projectReferenceId;
	}

	public void setProjectReferenceId(String projectReferenceId)
	{
		this.projectReferenceId = projectReferenceId;
	}

}
