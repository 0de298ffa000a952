/*
 * Describes one XLIFF file handed to the editor: its id, file groups, the current and original
 * XLIFF paths on disk, the source file and its relative path, workflow steps and integer ranges.
 * isTOCorrect, which EditorUpdateDocumentDTO.areFilesCorrect calls for each file, checks only the
 * id and the two XLIFF paths; the other fields are carried unchecked.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.ranges.impl.IntegerRange;
import com.calrario.common.text.TextUtils;

import java.io.File;
import java.util.List;

public class EditorXliffDTO
{
	private String xliffFileId;
	private List<String> fileGroups;
	
	/**
	 * Path of the original XLIFF, kept alongside xliffFilePath; both must exist on disk for
	 * isXliffPathCorrect to pass.
	 */
	private String originalXliffFilePath;
	private String xliffFilePath;
	
	private String sourceFile;
	private String sourceFileRelativePath;
	
	private List<String> workflowSteps;
	
	private List<IntegerRange> ranges;
	
	public boolean isTOCorrect()
	{
		return isXliffPathCorrect();
	}
	
	public boolean isXliffPathCorrect()
	{
		// Both paths must be non-empty and name something that exists on the local file system at
		// the time of the call, so the result can change if files are moved or deleted; the id
		// only has to be non-empty. Evaluation stops at the first failing condition, so an empty
		// path is rejected before a File is built from it.
		return !TextUtils.isEmpty(xliffFilePath) && (new File(xliffFilePath)).exists() && !TextUtils.isEmpty(originalXliffFilePath) && (new File(originalXliffFilePath)).exists() && !TextUtils.isEmpty(xliffFileId);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("EditorXliffDTO [xliffFileId=");
		builder.append(xliffFileId);
		builder.append(", fileGroups=");
		builder.append(fileGroups);
		builder.append(", originalXliffFilePath=");
		builder.append(originalXliffFilePath);
		builder.append(", xliffFilePath=");
		builder.append(xliffFilePath);
		builder.append(", sourceFile=");
		builder.append(sourceFile);
		builder.append(", sourceFileRelativePath=");
		builder.append(sourceFileRelativePath);
		builder.append(", workflowSteps=");
		builder.append(workflowSteps);
		builder.append(", ranges=");
		builder.append(ranges);
		builder.append("]");
		return builder.toString();
	}

	public String getXliffFilePath()
	{
		return xliffFilePath;
	}

	public void setXliffFilePath(String xliffFilePath)
	{
		this.xliffFilePath = xliffFilePath;
	}

	public String getXliffFileId()
	{
		return xliffFileId;
	}

	public void setXliffFileId(String xliffFileId)
	{
		this.xliffFileId = xliffFileId;
	}

	public List<String> getFileGroups()
	{
		return fileGroups;
	}

	public void setFileGroups(List<String> fileGroups)
	{
		this.fileGroups = fileGroups;
	}

	public String getOriginalXliffFilePath()
	{
		return originalXliffFilePath;
	}

	public void setOriginalXliffFilePath(String originalXliffFilePath)
	{
		this.originalXliffFilePath = originalXliffFilePath;
	}

	public String getSourceFile()
	{
		return sourceFile;
	}

	public void setSourceFile(String sourceFile)
	{
		this.sourceFile = sourceFile;
	}

	public List<String> getWorkflowSteps()
	{
		return workflowSteps;
	}

	public void setWorkflowSteps(List<String> workflowSteps)
	{
		this.workflowSteps = workflowSteps;
	}

	public List<IntegerRange> getRanges()
	{
		return ranges;
	}

	public void setRanges(List<IntegerRange> ranges)
	{
		this.ranges = ranges;
	}

	public String getSourceFileRelativePath()
	{
		return sourceFileRelativePath;
	}

	public void setSourceFileRelativePath(String sourceFileRelativePath)
	{
		this.sourceFileRelativePath = sourceFileRelativePath;
	}

}
