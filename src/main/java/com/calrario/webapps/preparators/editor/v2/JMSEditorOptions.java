/*
 * Holds four independent Integer limits, one per queue-producing task, read and written through
 * plain accessors. populateOneValueForAllProducers copies a single value into all four fields.
 * Individual setters can still override single entries afterwards, and calling it again overwrites
 * any such overrides. Because the fields are boxed, null means no value has been set, and nothing
 * here rejects zero or negative numbers.
 */
package com.calrario.webapps.preparators.editor.v2;

/**
 * Maximum number of JMS queues to use for each kind of producer (XLIFF extraction, PDF, HTML and target creation).
 */
public class JMSEditorOptions {

   /**
    * All four limits start null until set.
    */
   private Integer maxNumberOfXLiffExtractorJMSQueues;
   private Integer maxNumberOfPDFCreateJMSQueues;
   private Integer maxNumberOfHTMLCreateJMSQueues;
   private Integer maxNumberOfTargetCreateJMSQueues;
   
   /**
    * Assigns the same value to all four fields, including null, which clears them all. Example:
    * populateOneValueForAllProducers(3) followed by setMaxNumberOfPDFCreateJMSQueues(5) leaves 3,
    * 5, 3, 3 for XLIFF extraction, PDF, HTML and target creation.
    */
   public void populateOneValueForAllProducers(final Integer maxNumberOfQueues) {
      maxNumberOfXLiffExtractorJMSQueues = maxNumberOfQueues;
      maxNumberOfHTMLCreateJMSQueues = maxNumberOfQueues;
      maxNumberOfPDFCreateJMSQueues = maxNumberOfQueues;
      maxNumberOfTargetCreateJMSQueues = maxNumberOfQueues;
   }
   
   public Integer getMaxNumberOfXLiffExtractorJMSQueues() {
      return maxNumberOfXLiffExtractorJMSQueues;
   }

   public void setMaxNumberOfXLiffExtractorJMSQueues(final Integer maxNumberOfXLiffExtractorJMSQueues) {
      this.maxNumberOfXLiffExtractorJMSQueues = maxNumberOfXLiffExtractorJMSQueues;
   }

   public Integer getMaxNumberOfPDFCreateJMSQueues() {
      return maxNumberOfPDFCreateJMSQueues;
   }

   public void setMaxNumberOfPDFCreateJMSQueues(final Integer maxNumberOfPDFCreateJMSQueues) {
      this.maxNumberOfPDFCreateJMSQueues = maxNumberOfPDFCreateJMSQueues;
   }

   public Integer getMaxNumberOfHTMLCreateJMSQueues() {
      return maxNumberOfHTMLCreateJMSQueues;
   }

   public void setMaxNumberOfHTMLCreateJMSQueues(final Integer maxNumberOfHTMLCreateJMSQueues) {
      this.maxNumberOfHTMLCreateJMSQueues = maxNumberOfHTMLCreateJMSQueues;
   }

   public Integer getMaxNumberOfTargetCreateJMSQueues() {
      return maxNumberOfTargetCreateJMSQueues;
   }

   public void setMaxNumberOfTargetCreateJMSQueues(final Integer maxNumberOfTargetCreateJMSQueues) {
      this.maxNumberOfTargetCreateJMSQueues = maxNumberOfTargetCreateJMSQueues;
   }

   @Override
   public String toString() {
      // Unset limits print as null, so the dump shows which producers have no value.
      StringBuilder builder = new StringBuilder();
      builder.append("JMSEditorOptions [maxNumberOfXLiffExtractorJMSQueues=");
      builder.append(maxNumberOfXLiffExtractorJMSQueues);
      builder.append(", maxNumberOfPDFCreateJMSQueues=");
      builder.append(maxNumberOfPDFCreateJMSQueues);
      builder.append(", maxNumberOfHTMLCreateJMSQueues=");
      builder.append(maxNumberOfHTMLCreateJMSQueues);
      builder.append(", maxNumberOfTargetCreateJMSQueues=");
      builder.append(maxNumberOfTargetCreateJMSQueues);
      builder.append("]");
      return builder.toString();
   }
   
}
