/*
 * Reads rows of the numeri table into lists of ModNumeri, on its own or joined with contodp, for a
 * set of return, stock and discount reports. Each public query method works the same way. It
 * builds SQL from fixed conditions plus optional QueryFilter clauses, binds the optional values
 * through a running index in the same order, walks the ResultSet and fills a new ModNumeri per row
 * with just the columns that report selects. The instance that runs a query also holds its
 * aggregate state (count and the lordo/netto totals), published through firePropertyChange before
 * and after the query. Each public query catches its own exceptions, prints them and returns the
 * rows collected so far.
 */
package velleto.model;

import selrobex.model.AbstractModel;

import velleto.AppHead;
import velleto.utils.DBFUtils;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Plays two parts at once: the object whose query methods are called and which fires the count and
 * total events, and the row type those methods return. Rows are plain holders; only the runner
 * instance has events fired on it, through the firePropertyChange inherited from AbstractModel.
 */
public class ModNumeri extends AbstractModel {

    /**
     * Selection flag kept for callers; none of the query methods here read or set it.
     */
    private boolean         selected;
    /**
     * The fields from here down to resopv mirror numeri columns by name (id_numero, prz_netto,
     * dat_uscita and so on). Each query copies only the columns it selects, so on a returned row
     * every other field keeps its default: null for the object types, false for the booleans.
     */
    private Integer         idNumero;
    private String          idProd;
    private Integer         fiegDlId;
    private Integer         idTitolo;
    private String          codDlTit;
    private String          numCopert;
    private Date            datUscita;
    private String          titolo;
    private String          sotTitolo;
    private String          periodic;
    private BigDecimal      compenso;
    private BigDecimal      przCopert;
    private BigDecimal      przCess;
    private BigDecimal      przNetto;
    private BigDecimal      scontoRiv;
    private Integer         codIssn;
    private Integer         varIssn;
    private String          batcode;
    private String          addon;
    private String          tipoProd;
    private Integer         segmMerc;
    private Integer         codEditor;
    private Integer         giornPerm;
    private String          scontoPar;
    private Integer         fornitodl;
    /**
     * fornito is the supplied quantity used by getGiacenza and the fornito-based amounts.
     * fornitodl is a separate column that the return reports filter and sum on.
     */
    private Integer         fornito;
    private Integer         reso;
    private Integer         venduto;
    private Integer         fornitoesp;
    private Integer         idTraian;
    private String          notedl;
    private String          notepv;
    private String          codiceAss;
    private Date            datResa;
    private Date            datUltima;
    private Date            datUltimi;
    private Integer         totEsuber;
    private Integer         rifornimen;
    private Integer         totBuoni;
    private Integer         totMancan;
    private Integer         numArretr;
    private BigDecimal      magArretr;
    private String          riferiment;
    private String          fascicolo;
    private BigDecimal      iva;
    private boolean         toSend;
    /**
     * Returned copies. getGiacenza treats a null value as 0, and several reports require it to be
     * exactly 0.
     */
    private Integer         resopv;

    /**
     * True when the LEFT JOIN with contodp found a row for this id_numero. Only getGiacenzaTitoli
     * and getContoDepNonRispettato set it, from the wasNull check on the joined id.
     */
    private boolean         contoDeposito;
    private QueryFilter     queryFilter;

    /**
     * These four totals live on the runner instance, not on the returned rows. The addebitato pair
     * sums rows without a contodp match and the conto_dep pair sums rows with one; both are reset
     * to zero at the start of the methods that fill them.
     */
    private BigDecimal      lordo_addebitato;
    private BigDecimal      netto_addebitato;
    private BigDecimal      lordo_conto_dep;
    private BigDecimal      netto_conto_dep;

    /**
     * Year of dat_uscita from getFalsiMensili, read as text from the YEAR() column.
     */
    private String          anno;

    /**
     * Has two uses. On a row from getFalsiMensili it is the number of issues in that title's year.
     * On the runner it is the row count of the last getContoDepNonRispettato or getFalsiMensili
     * call.
     */
    private int             count;

    /**
     * Per-issue ratio from getPercentualeResa, stored as a fraction: a database value of 37
     * becomes 0.37.
     */
    private BigDecimal      percentuale;

    /**
     * Filled from YEAR(dat_uscita) in getPercResaAggregataTitoloAnno, so it holds the issue year
     * even though the column alias speaks of resa.
     */
    private int             resaPerAnno;

    /**
     * Sum of fornitodl for one title and year group in getPercResaAggregataTitoloAnno; sommaResopv
     * below is the matching sum of returns.
     */
    private int             sommaFornitodl;

    private int             sommaResopv;

    /**
     * Issues in a group: per title in getResaZeroAggregata, per title and year in
     * getPercResaAggregataTitoloAnno.
     */
    private int             numeroUscite;

    /**
     * A fraction between 0 and 1 in both aggregated reports. In getResaZeroAggregata it is the
     * share of issues with zero returns. In getPercResaAggregataTitoloAnno it is the share of
     * returned copies over supplied copies.
     */
    private BigDecimal      percentualeResa;

    /**
     * Days added to dat_uscita to get dataPresunta: 21 for periodic '10', 40 for '12', 60 for any
     * other code.
     */
    private int             ggRichiamo;

    /**
     * dat_uscita plus ggRichiamo days, computed by the database through timestampadd.
     */
    private Date            dataPresunta;

    /**
     * Number of a title's issues whose resopv is exactly 0, from getResaZeroAggregata.
     */
    private int             reseZero;

    private BigDecimal      nettoSovrasconto;

    private Boolean         match;

    /**
     * Key that aaa looks up among Sovrasconto objects built from titolo and addon. Whether two
     * keys match is decided by Sovrasconto's own equality.
     */
    private Sovrasconto     sovrasconto;
    /**
     * Filled by getTitoli: the percentage applied, that percentage of prz_cess, prz_netto minus
     * it, and the gap back to prz_netto.
     */
    private BigDecimal      percSovrasconto;
    private BigDecimal      przSovrasconto;
    private BigDecimal      przNettoCorretto;
    private BigDecimal      przDeltaNetto;
    /**
     * The only field here whose setter fires a property change.
     */
    private BigDecimal      totaleDeltaNetto;


    /**
     * Returns prz_netto of a row matching both titolo and num_copert exactly, or null when none
     * matches. Without ORDER BY, the row picked among duplicates is whatever the database returns
     * first. SQL errors are not caught and go to the caller through the throws clause.
     */
    private BigDecimal getPrzNetto ( String titolo, String num_copert ) throws Exception {
        // prepare sql
        String sql = "SELECT prz_netto FROM numeri WHERE titolo = ? AND num_copert = ? ";
        PreparedStatement ps = AppHead.getConnection().prepareStatement( sql );
        ps.setString(1, titolo);
        ps.setString(2, num_copert);
        // execute
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getBigDecimal("prz_netto") : null;
    }


    /**
     * Loads titolo, addon and prz_netto for every title in result with a single IN query. It then
     * copies the loaded price onto each element whose sovrasconto key equals one built from a
     * loaded row. Elements without a matching key keep their current przNetto, and the list itself
     * is neither reordered nor resized.
     */
    private void aaa ( Vector<ModNumeri> result ) throws Exception {
        // prepare sql
        String sql = "SELECT titolo, addon, prz_netto FROM numeri WHERE titolo IN ( ";
        // The separator goes before every placeholder except the first, so three elements give "IN
        // ( ?, ?, ?) ". Duplicate titles simply repeat a parameter.
        for( int p = 0; p < result.size(); p++) {
            sql += ( ( p > 0 ) ? ", " : "" ) +  "?";
        }
        sql += ") ";
        // create statement
        PreparedStatement ps = AppHead.getConnection().prepareStatement( sql );
        // build params
        int p = 1;
        // Binding starts at index 1 and follows the list's iteration order, pairing one-to-one
        // with the placeholders generated above.
        for( ModNumeri modNumeri : result ) {
            ps.setString( p ,  modNumeri.getTitolo() );
            p++;
        }
        // execute
        System.out.println( "aaa prima di executeQuery ");
        ResultSet rs = ps.executeQuery();
        System.out.println( "dopo  ");
        // Keyed by (titolo, addon). When two rows build equal keys, put replaces the earlier
        // price, so the last row read wins.
        Hashtable<Sovrasconto, BigDecimal> sovrasconti = new Hashtable<Sovrasconto,BigDecimal>();
        while ( rs.next() ) {
            String wtitolo = rs.getString("titolo");
            String waddon = rs.getString("addon");
            BigDecimal prz_netto = rs.getBigDecimal("prz_netto");
            Sovrasconto wsovrasconto = new Sovrasconto ( wtitolo, waddon );
            sovrasconti.put( wsovrasconto, prz_netto );
            System.out.println( "dopo  ciclo");
        }
        System.out.println( "dopo  2");
        // The lookup uses each element's own sovrasconto field, which this method never sets.
        // Hashtable rejects null keys, so an element left without one makes containsKey throw
        // NullPointerException, and that leaves the method through its throws clause.
        for( ModNumeri modNumeri : result ) {
            Sovrasconto o = modNumeri.getSovrasconto();
            if ( sovrasconti.containsKey( o )) {
                modNumeri.setPrzNetto( sovrasconti.get(o));
                System.out.println( "MATCH " + sovrasconti.get(o) );
            }
        }
    }




    /**
     * Builds one row per title with its issue count, the count of issues with resopv = 0, and that
     * share as a fraction. Only the issue-date range and title filters of queryFilter apply here;
     * price, return-date and subtitle filters are ignored.
     */
    public Vector<ModNumeri> getResaZeroAggregata ( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            // Titles starting with 'P:' and rows without supply or cover price are dropped before
            // grouping. The database computes the percentage; with integer arithmetic, 3
            // zero-return issues out of 7 give 300 / 7 = 42. COUNT(*) is at least 1 in any group,
            // so the division cannot be by zero.
            String selectSql = new StringBuilder()
                    .append ("SELECT titolo, COUNT(*) AS numero_uscite, SUM (CASE WHEN resopv = 0 THEN 1 ELSE 0 END) AS rese_zero, (SUM(CASE WHEN resopv = 0 THEN 1 ELSE 0 END) * 100) / COUNT(*) AS percentuale_resa_zero ")
                    .append ("FROM numeri ")
                    .append ("WHERE titolo NOT LIKE 'P:%' AND fornitodl > 0 AND prz_copert > 0 ")
                    .append(queryFilter.getDataUscitaFrom()!=null? "AND dat_uscita >= ? " : "")
                    .append(queryFilter.getDataUscitaTo()!=null? "AND dat_uscita <= ? " : "")
                    .append(queryFilter.getTitolo()!=null? "AND LOWER(titolo) LIKE ? " : "")
                    .append ("GROUP BY ")
                    .append ("titolo ")
                    .toString();

            // Parameter index shared by the bindings below. Each binding advances it only when its
            // filter is set and must follow the same order as the placeholders in selectSql: with
            // just a title filter, the title goes to index 1.
            int pc = 1;
            System.out.println(selectSql);
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            // With ricercaIncipitale the pattern only anchors at the start ("abc%"); otherwise it
            // matches anywhere ("%abc%"). The column and the value are both lower-cased, so case
            // does not matter.
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );
            int cnt = 0;

            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();

                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setNumeroUscite( rs.getInt( "numero_uscite" ) );
                modNumeri.setReseZero( rs.getInt( "rese_zero" ) );
                // divide without a rounding mode is exact here because dividing by 100 always
                // terminates: 42 becomes 0.42.
                modNumeri.setPercentualeResa( rs.getBigDecimal( "percentuale_resa_zero" ).divide(new BigDecimal(100)) );

                result.addElement( modNumeri );
                // Prints progress every thousand rows (at 1000, 2000 and so on), never for the
                // first row.
                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }

            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            // Reached only when nothing threw. After a failure the last count published stays the
            // 0 sent at the start.
            firePropertyChange("count", null, cnt);
            
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }




    /**
     * Ritorna la lista di modello in cui il campo data_presunta indica la data di richiamo delle riviste con data_ultima o dat_resa
     * successiva alla data presunta
     */
    public Vector<ModNumeri> getResaRitardataria ( QueryFilter queryFilter ) {
        // The same CASE of 21, 40 or 60 days appears in gg_richiamo, in data_presunta and in both
        // comparisons, and all copies must agree. Both dates are turned into midnight timestamps
        // by appending a time to char(date), so they compare against the timestamp from
        // timestampadd. For periodic '12' and an issue on day D, data_presunta is D + 40, and a
        // return recorded on D + 41 keeps the row.
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {
            firePropertyChange("count", null, 0);

            // Rows with periodic '07', with a missing issue or return date, or with year 9999 in
            // either are excluded. If dat_ultima is null, its comparison is unknown and only the
            // dat_resa test can admit the row. A given cover price inserts the operator from
            // getOpPrzCopertina as text and binds only the price; without one, prz_copert > 0 is
            // required.
            String selectSql =  "SELECT id_titolo, titolo, dat_uscita, periodic, dat_resa, dat_ultima, " +
                    "CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40  ELSE 60 END as gg_richiamo, " +
                     "{ fn timestampadd(SQL_TSI_DAY, CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40 ELSE 60 END, dat_uscita) } "+
                     "as data_presunta " +
                     "FROM numeri WHERE dat_uscita IS NOT NULL AND YEAR(dat_uscita) != 9999 AND dat_resa IS NOT NULL AND YEAR(dat_resa) != 9999 AND periodic != '07' " +
                     "AND ( timestamp(char(dat_resa) || '-00.00.00.000000') > { fn timestampadd(SQL_TSI_DAY, CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40 ELSE 60 END, dat_uscita ) } " +
                     "OR timestamp(char(dat_ultima) || '-00.00.00.000000') > " +
                     "{fn timestampadd(SQL_TSI_DAY, CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40 ELSE 60 END, dat_uscita ) } ) " +
                     (queryFilter.getPrzCopertina() != null ?            "AND prz_copert " + queryFilter.getOpPrzCopertina() + " ?" : " AND prz_copert > 0 ") +
                     (queryFilter.getDataResaFrom() != null ?            "AND dat_resa >= ? " : "" ) +
                     (queryFilter.getDataResaTo() != null ?              "AND dat_resa <= ? " : "" ) +
                     (queryFilter.getDataUscitaFrom() != null ?          "AND dat_uscita >= ? " : "" ) +
                     (queryFilter.getDataUscitaTo() != null ?            "AND dat_uscita <= ? " : "" ) +
                     (queryFilter.getTitolo() != null ?                  "AND LOWER(titolo) LIKE ? " : "" ) +
                     (queryFilter.getSottotitolo() != null ?             "AND LOWER(sot_titolo) LIKE ? " : "");


            // The bindings run in the order the clauses were appended: price, return from, return
            // to, issue from, issue to, title, subtitle. Moving one without the other shifts every
            // later value onto the wrong placeholder.
            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql);
            if ( queryFilter.getPrzCopertina() != null )        ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null )        ps.setObject( pc++, new java.sql.Date(queryFilter.getDataResaFrom().getTime()));
            if ( queryFilter.getDataResaTo() != null )          ps.setObject( pc++, new java.sql.Date(queryFilter.getDataResaTo().getTime()));
            if ( queryFilter.getDataUscitaFrom() != null )      ps.setObject( pc++, new java.sql.Date(queryFilter.getDataUscitaFrom().getTime()));
            if ( queryFilter.getDataUscitaTo() != null )        ps.setObject( pc++, new java.sql.Date(queryFilter.getDataUscitaTo().getTime()));
            if ( queryFilter.getTitolo() != null )              ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%") + queryFilter.getTitolo().toString().toLowerCase() + "%");
            if ( queryFilter.getSottotitolo() != null )         ps.setObject( pc++, (AppHead.ricercaIncipitale ? "" : "%") + queryFilter.getSottotitolo().toString().toLowerCase() + "%");
            System.out.println( selectSql );    // TODO togliere log

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );
            int cnt = 0;
            while ( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt("id_titolo") );
                modNumeri.setPeriodic( rs.getString("periodic") );
                modNumeri.setTitolo( rs.getString("titolo") );
                modNumeri.setDatUscita( rs.getDate("dat_uscita"));
                modNumeri.setGgRichiamo( rs.getInt("gg_richiamo") );
                modNumeri.setDataPresunta( rs.getDate("data_presunta") );
                modNumeri.setDatResa( rs.getDate("dat_resa") );
                modNumeri.setDatUltima( rs.getDate("dat_ultima") );
                result.addElement( modNumeri );
                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);

        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return result;
    }



    /**
     * Lists issues still waiting for returns. The LEFT JOIN with contodp.id_numero IS NULL keeps
     * only numeri rows that have no contodp row. dat_resa, dat_ultima and dat_ultimi must all be
     * null, and the current date must already be past dat_uscita plus the recall days. periodic is
     * compared as text, so '12' and every code that sorts after it qualify.
     */
    public Vector<ModNumeri> getResaDaRichiamare ( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            // Eight fixed title names are excluded by exact, case-sensitive comparison, and only
            // issues after a fixed cutoff date are considered. The recall-day CASE is the same one
            // used in getResaRitardataria; current_date is turned into a midnight timestamp the
            // same way the return dates are.
            String selectSql =  "SELECT id_titolo, periodic,  titolo, num_copert, dat_uscita, " +
                    "CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40  ELSE 60 END as gg_richiamo, " +
                    "{ fn timestampadd(SQL_TSI_DAY, CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40 ELSE 60 END, dat_uscita) } "+
                    "as data_presunta " +
                    "FROM numeri left join  contodp on numeri.id_numero = contodp.id_numero " +
                    "WHERE contodp.id_numero is null and periodic >= '12' and fornitodl > 0 and prz_copert > 0 " +
                    "and titolo <> 'ZZ SPECCHIO' " +
                    "and  titolo <> 'ZZ GENTLEMAN MF' " +
                    "and titolo<> 'ZZ MIL.FIN.PATRIMONI'  " +
                    "and titolo<> 'ZZ CORSERA MAGAZINE' " +
                    "and titolo<> 'ZZ IO DONNA CORSERA' " +
                    "and titolo<> 'ZZ INS. A .M.'  " +
                    "and titolo<> 'ZZ TUTTOSP.AM' " +
                    "and titolo <> 'ZZ VENTIQUATTRO' " +
                    "and  dat_uscita  > '2009-01-01'  " +
                    "AND YEAR(dat_uscita) != 9999 AND  ( dat_resa IS NULL  " +
                    "AND timestamp(char(current_date) || '-00.00.00.000000') > { fn timestampadd(SQL_TSI_DAY, CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40 ELSE 60 END, dat_uscita ) }  " +
                    "and (dat_resa is null and dat_ultima is null and dat_ultimi is null and timestamp(char(current_date) || '-00.00.00.000000') > { fn timestampadd(SQL_TSI_DAY, CASE WHEN periodic ='10' THEN 21 WHEN periodic ='12' THEN 40 ELSE 60 END, dat_uscita ) })  ) " +
                    (queryFilter.getPrzCopertina() != null ?            "AND prz_copert " + queryFilter.getOpPrzCopertina() + " ?" : " AND prz_copert > 0 ") +
                    (queryFilter.getDataResaFrom() != null ?            "AND dat_resa >= ? " : "" ) +
                    (queryFilter.getDataResaTo() != null ?              "AND dat_resa <= ? " : "" ) +
                    (queryFilter.getDataUscitaFrom() != null ?          "AND dat_uscita >= ? " : "" ) +
                    (queryFilter.getDataUscitaTo() != null ?            "AND dat_uscita <= ? " : "" ) +
                    (queryFilter.getTitolo() != null ?                  "AND LOWER(titolo) LIKE ? " : "" ) +
                    (queryFilter.getSottotitolo() != null ?             "AND LOWER(sot_titolo) LIKE ? " : "");


            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql);
            if ( queryFilter.getPrzCopertina() != null )        ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null )        ps.setObject( pc++, new java.sql.Date(queryFilter.getDataResaFrom().getTime()));
            if ( queryFilter.getDataResaTo() != null )          ps.setObject( pc++, new java.sql.Date(queryFilter.getDataResaTo().getTime()));
            if ( queryFilter.getDataUscitaFrom() != null )      ps.setObject( pc++, new java.sql.Date(queryFilter.getDataUscitaFrom().getTime()));
            if ( queryFilter.getDataUscitaTo() != null )        ps.setObject( pc++, new java.sql.Date(queryFilter.getDataUscitaTo().getTime()));
            if ( queryFilter.getTitolo() != null )              ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%") + queryFilter.getTitolo().toString().toLowerCase() + "%");
            if ( queryFilter.getSottotitolo() != null )         ps.setObject( pc++, (AppHead.ricercaIncipitale ? "" : "%") + queryFilter.getSottotitolo().toString().toLowerCase() + "%");
            System.out.println( selectSql );    // TODO togliere log

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );
            int cnt = 0;
            while ( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt("id_titolo") );
                modNumeri.setPeriodic( rs.getString("periodic") );
                modNumeri.setTitolo( rs.getString("titolo") );
                modNumeri.setDatUscita( rs.getDate("dat_uscita"));
                modNumeri.setGgRichiamo( rs.getInt("gg_richiamo") );
                modNumeri.setDataPresunta( rs.getDate("data_presunta") );
                // num_copert is copied here, unlike in getResaRitardataria, so each row names the
                // specific issue to recall.
                modNumeri.setNumCopert( rs.getString("num_copert") );
                result.addElement( modNumeri );
                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);

        }
        catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return result;
    }







    /**
     * Lists issues whose returns exceed the resupply: rifornimen must be positive and smaller than
     * resopv, and fornitodl nonzero. For example, rifornimen 5 and resopv 8 is listed, while
     * rifornimen 0 or resopv 5 is not.
     */
    public Vector<ModNumeri> getResaSuperioreAlRifo( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            // Grouping by every selected column merges identical rows and lets HAVING test those
            // same columns. The group needs an issue date, a periodic other than '01', and at
            // least one of dat_resa or dat_ultima set.
            String selectSql =  new StringBuilder()
                    .append ("SELECT id_titolo, id_numero, titolo, prz_copert, dat_uscita, periodic, rifornimen, fornitodl, resopv, dat_resa, dat_ultima ")
                    .append ("FROM numeri ")
                    .append ("WHERE fornitodl != 0 AND rifornimen > 0 AND rifornimen < resopv ")
                    .append (queryFilter.getPrzCopertina() != null ? "AND prz_copert " + queryFilter.getOpPrzCopertina() +" ?" : " AND prz_copert > 0 ")
                    .append (queryFilter.getDataResaFrom() != null ? "AND dat_resa >= ? " : "")
                    .append (queryFilter.getDataResaTo() != null ? "AND dat_resa <= ? " : "")
                    .append (queryFilter.getDataUscitaFrom() != null ? "AND dat_uscita >= ? " : "")
                    .append (queryFilter.getDataUscitaTo() != null ? "AND dat_uscita <= ? " : "")
                    .append (queryFilter.getTitolo() != null ? "AND LOWER(titolo) LIKE ? " : "")
                    .append (queryFilter.getSottotitolo() != null ? "AND LOWER(sot_titolo) LIKE ? " : "")
                    .append ("GROUP BY ")
                    .append ("id_titolo, id_numero, titolo, prz_copert, dat_uscita, periodic, fornitodl, resopv, ")
                    .append ("dat_resa, dat_ultima, rifornimen ")
                    .append ("HAVING ")
                        .append ("(dat_uscita IS NOT NULL AND periodic != '01' AND NUMERI.dat_resa IS NOT NULL ) ")
                        .append ("OR ")
                        .append ("(NUMERI.dat_uscita IS NOT NULL AND NUMERI.periodic <>'01' AND NUMERI.dat_ultima IS NOT NULL ) ")
                    .toString();

            // Same binding order as the clauses above: price, return dates, issue dates, title,
            // subtitle.
            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getPrzCopertina() != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );

            System.out.println( selectSql );    // TODO togliere log
            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setIdNumero( rs.getInt( "id_numero" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setRifornimen( rs.getInt( "rifornimen" ) );
                modNumeri.setFornitodl( rs.getInt( "fornitodl" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }





    /**
     * Same shape and HAVING post-filter as getResaSuperioreAlRifo, but it keeps issues with no
     * returns (resopv = 0) that still had a resupply. The test is rifornimen other than 0, so a
     * negative value also qualifies.
     */
    public Vector<ModNumeri> getResaZeroConRifo( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            String selectSql =  new StringBuilder()
                    .append ("SELECT id_titolo, id_numero, titolo, prz_copert, dat_uscita, periodic, rifornimen, fornitodl, resopv, dat_resa, dat_ultima ")
                    .append ("FROM numeri ")
                    .append ("WHERE fornitodl != 0 AND RESOPV = 0 AND rifornimen != 0 ")
                    .append (queryFilter.getPrzCopertina() != null ? "AND prz_copert " + queryFilter.getOpPrzCopertina() +" ?" : " AND prz_copert > 0 ")
                    .append (queryFilter.getDataResaFrom() != null ? "AND dat_resa >= ? " : "")
                    .append (queryFilter.getDataResaTo() != null ? "AND dat_resa <= ? " : "")
                    .append (queryFilter.getDataUscitaFrom() != null ? "AND dat_uscita >= ? " : "")
                    .append (queryFilter.getDataUscitaTo() != null ? "AND dat_uscita <= ? " : "")
                    .append (queryFilter.getTitolo() != null ? "AND LOWER(titolo) LIKE ? " : "")
                    .append (queryFilter.getSottotitolo() != null ? "AND LOWER(sot_titolo) LIKE ? " : "")
                    .append ("GROUP BY ")
                    .append ("id_titolo, id_numero, titolo, prz_copert, dat_uscita, periodic, fornitodl, resopv, ")
                    .append ("dat_resa, dat_ultima, rifornimen ")
                    .append ("HAVING ")
                    .append ("(dat_uscita IS NOT NULL AND periodic != '01' AND NUMERI.dat_resa IS NOT NULL ) ")
                    .append ("OR ")
                    .append ("(NUMERI.dat_uscita IS NOT NULL AND NUMERI.periodic <>'01' AND NUMERI.dat_ultima IS NOT NULL ) ")
                    .toString();

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getPrzCopertina() != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );

            System.out.println( selectSql );    // TODO togliere log
            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setIdNumero( rs.getInt( "id_numero" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setRifornimen( rs.getInt( "rifornimen" ) );
                modNumeri.setFornitodl( rs.getInt( "fornitodl" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * Keeps issues supplied through fornitodl with no returns, whatever their resupply. Otherwise
     * it matches getResaZeroConRifo: the group needs an issue date, a periodic other than '01',
     * and either a return date or dat_ultima.
     */
    public Vector<ModNumeri> getResaZero( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            String selectSql =  new StringBuilder()
                    .append ("SELECT id_titolo, id_numero, titolo, prz_copert, dat_uscita, periodic, rifornimen, fornitodl, resopv, dat_resa, dat_ultima ")
                    .append ("FROM numeri ")
                    .append ("WHERE fornitodl != 0 AND RESOPV = 0 ")
                    .append (queryFilter.getPrzCopertina() != null ? "AND prz_copert " + queryFilter.getOpPrzCopertina() +" ?" : " AND prz_copert > 0 ")
                    .append (queryFilter.getDataResaFrom() != null ? "AND dat_resa >= ? " : "")
                    .append (queryFilter.getDataResaTo() != null ? "AND dat_resa <= ? " : "")
                    .append (queryFilter.getDataUscitaFrom() != null ? "AND dat_uscita >= ? " : "")
                    .append (queryFilter.getDataUscitaTo() != null ? "AND dat_uscita <= ? " : "")
                    .append (queryFilter.getTitolo() != null ? "AND LOWER(titolo) LIKE ? " : "")
                    .append (queryFilter.getSottotitolo() != null ? "AND LOWER(sot_titolo) LIKE ? " : "")
                    .append ("GROUP BY ")
                    .append ("id_titolo, id_numero, titolo, prz_copert, dat_uscita, periodic, fornitodl,rifornimen, resopv, ")
                    .append ("dat_resa, dat_ultima ")
                    .append ("HAVING ")
                    .append ("(dat_uscita IS NOT NULL AND periodic != '01' AND NUMERI.dat_resa IS NOT NULL ) ")
                    .append ("OR ")
                    .append ("(NUMERI.dat_uscita IS NOT NULL AND NUMERI.periodic <>'01' AND NUMERI.dat_ultima IS NOT NULL ) ")
                    .toString();

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getPrzCopertina() != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );
            System.out.println( selectSql );    // TODO togliere log
            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setIdNumero( rs.getInt( "id_numero" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setRifornimen( rs.getInt( "rifornimen" ) );
                modNumeri.setFornitodl( rs.getInt( "fornitodl" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }



    /**
     * Percentuale di resa aggregata per titolo e anno di uscita.
     */
    public Vector<ModNumeri> getPercResaAggregataTitoloAnno ( QueryFilter queryFilter ) {
        // One row per title, periodic and issue year, with summed fornitodl and resopv, the number
        // of issues and their ratio. Rows with fornitodl of 2 or less are dropped before summing.
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            // HAVING drops titles starting with ZZ in any case and groups whose supply sums to 0,
            // so the division never hits zero. For a year with fornitodl summing to 200 and resopv
            // to 50, the database computes 5000 / 200 = 25, stored below as 0.25. Rows are ordered
            // by title, then year, then that percentage.
            String selectSql = new StringBuilder()
                    .append ("SELECT id_titolo, titolo, periodic, YEAR(dat_uscita) AS dat_resa_per_anno, SUM(fornitodl) AS somma_fornitodl, SUM(resopv) AS somma_resopv, COUNT(*) AS numero_uscite, (SUM(resopv) * 100) / SUM(fornitodl)  AS percentuale_resa ")
                    .append ("FROM numeri ")
                    .append ("WHERE fornitodl > 2 ")
                    .append(queryFilter.getPrzCopertina()!=null?  "AND prz_copert "+ queryFilter.getOpPrzCopertina() +" ?" : " AND prz_copert > 0 ")
                    .append(queryFilter.getDataResaFrom()!=null? "AND dat_resa >= ? " : "")
                    .append(queryFilter.getDataResaTo()!=null? "AND dat_resa <= ? " : "")
                    .append(queryFilter.getDataUscitaFrom()!=null? "AND dat_uscita >= ? " : "")
                    .append(queryFilter.getDataUscitaTo()!=null? "AND dat_uscita <= ? " : "")
                    .append(queryFilter.getTitolo()!=null? "AND LOWER(titolo) LIKE ? " : "")
                    .append(queryFilter.getSottotitolo()!=null? "AND LOWER(sot_titolo) LIKE ? " : "")
                    .append ("GROUP BY ")
                    .append ("YEAR(dat_uscita), ")
                    .append ("id_titolo, ")
                    .append ("titolo, ")
                    .append ("periodic ")
                    .append ("HAVING ")
                    .append ("upper(titolo) not like 'ZZ%' ")
                    .append ("AND ")
                    .append ("SUM(fornitodl) != 0 ")
                    .append ("ORDER BY ")
                    .append ("titolo, YEAR(dat_uscita), (SUM(resopv) * 100) / SUM(fornitodl) ")
                    .toString();

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getPrzCopertina() != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );
            System.out.println( selectSql );

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );
            int cnt = 0;

            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();

                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setResaPerAnno( rs.getInt( "dat_resa_per_anno" ) );
                modNumeri.setSommaFornitodl( rs.getInt( "somma_fornitodl" ) );
                modNumeri.setSommaResopv( rs.getInt( "somma_resopv" ) );
                modNumeri.setNumeroUscite( rs.getInt( "numero_uscite" ) );
                // An exact division by 100 turns the integer percentage into a fraction, as in
                // getResaZeroAggregata.
                modNumeri.setPercentualeResa( rs.getBigDecimal( "percentuale_resa" ).divide(new BigDecimal(100)) );

                result.addElement( modNumeri );
                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }

            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);
            
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * One row per issue with resopv * 100 / fornitodl. The WHERE clause fornitodl != 0 rules out a
     * zero divisor before the expression is evaluated.
     */
    public Vector<ModNumeri> getPercentualeResa ( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            firePropertyChange("count", null, 0);

            // The expression is repeated in GROUP BY because it is selected alongside plain
            // columns. HAVING then requires fornitodl of at least 2 and resopv no greater than
            // fornitodl, so the percentage stays between 0 and 100. Example: resopv 3 and
            // fornitodl 8 give 300 / 8, which is 37 with integer division.
            String selectSql = new StringBuilder()
                    .append ("SELECT id_titolo, ")
                    .append (" id_numero, ")
                    .append (" titolo, ")
                    .append (" prz_copert, ")
                    .append (" dat_uscita, ")
                    .append (" periodic, ")
                    .append (" fornitodl, ")
                    .append (" resopv, ")
                    .append ("(resopv *100 / fornitodl) AS percentuale, ")
                    .append (" dat_resa, ")
                    .append (" dat_ultima ")
                    .append ("FROM numeri ")
                    .append ("WHERE fornitodl != 0 ")
                    .append (queryFilter.getPrzCopertina()!=null? "AND prz_copert " + queryFilter.getOpPrzCopertina() +" ?" : " AND prz_copert > 0 ")
                    .append (queryFilter.getDataResaFrom()!=null? "AND dat_resa >= ? " : "")
                    .append (queryFilter.getDataResaTo()!=null? "AND dat_resa <= ? " : "")
                    .append (queryFilter.getDataUscitaFrom()!=null? "AND dat_uscita >= ? " : "")
                    .append (queryFilter.getDataUscitaTo()!=null? "AND dat_uscita <= ? " : "")
                    .append (queryFilter.getTitolo()!=null? "AND LOWER(titolo) LIKE ? " : "")
                    .append (queryFilter.getSottotitolo()!=null? "AND LOWER(sot_titolo) LIKE ? " : "")
                    .append ("GROUP BY  ")
                    .append ("id_titolo, ")
                    .append ("id_numero, ")
                    .append ("titolo, ")
                    .append ("prz_copert, ")
                    .append ("dat_uscita, ")
                    .append ("periodic, ")
                    .append ("fornitodl, ")
                    .append ("resopv,  ")
                    .append ("(resopv *100 / fornitodl), ")
                    .append ("dat_resa, ")
                    .append ("dat_ultima ")
                    .append ("HAVING   ")
                        .append ("(dat_uscita IS NOT NULL AND periodic != '01' AND NUMERI.fornitodl >= 2 AND NUMERI.dat_resa IS NOT NULL  AND resopv <= fornitodl)  ")
                        .append ("OR  ")
                        .append ("(NUMERI.dat_uscita IS NOT NULL AND NUMERI.periodic <>'01' AND NUMERI.fornitodl >= 2 AND NUMERI.dat_ultima IS NOT NULL AND resopv <= fornitodl) ")
                    .toString();

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );

            if ( queryFilter.getPrzCopertina() != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );
            System.out.println( selectSql );    // TODO togliere log

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();

                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setIdNumero( rs.getInt( "id_numero" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setFornitodl( rs.getInt( "fornitodl" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                // Stored as a fraction: 37 becomes 0.37.
                modNumeri.setPercentuale( rs.getBigDecimal( "percentuale" ).divide(new BigDecimal(100)) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }

            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            firePropertyChange("count", null, cnt);

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * Lists up to 2000 issues ordered by title and works out the overdiscount for each from its
     * periodic code and sconto_riv. No count events are fired.
     */
    public Vector<ModNumeri> getTitoli ( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        try {

            // perc_sovrasconto is 6, 3, 8 or 3 for periodic '07', '12', '01' or '10', and the
            // ceiling is 25, 22, 27 or 22; any other code gets 0 for both. The same eight title
            // names as elsewhere are excluded, compared in upper case. An issue needs a date, a
            // non-empty num_copert, a positive price, a periodic code and positive fornito.
            String selectSql = new StringBuilder()
                    .append ("SELECT T_NUM.id_titolo, T_NUM.titolo, T_NUM.num_copert, T_NUM.dat_uscita, T_NUM.sot_titolo, T_NUM.prz_copert, T_NUM.prz_netto, ")
                    .append ("T_NUM.fornito, T_NUM.resopv, T_NUM.venduto, T_NUM.periodic, T_NUM.dat_resa, T_NUM.dat_ultima, T_NUM.prz_cess, T_NUM.sconto_riv, ")
                    .append ("CASE WHEN periodic ='07' THEN 6 WHEN periodic ='12' THEN 3 WHEN periodic ='01' THEN 8 WHEN periodic ='10' THEN 3 ELSE 0 END AS perc_sovrasconto, ")
                    .append ("CASE WHEN periodic ='07' THEN 25 WHEN periodic ='12' THEN 22 WHEN periodic ='01' THEN 27 WHEN periodic ='10' THEN 22 ELSE 0 END AS max_perc_sovrasconto ")
                    .append ("FROM numeri T_NUM ")
                    .append ("WHERE UPPER(T_NUM.titolo) NOT IN ('ZZ SPECCHIO', 'ZZ GENTLEMAN MF', 'ZZ MIL.FIN.PATRIMONI', 'ZZ CORSERA MAGAZINE', 'ZZ IO DONNA CORSERA',  'ZZ INS. A .M.',  'ZZ TUTTOSP.AM', 'ZZ VENTIQUATTRO') ")
                    .append ("AND T_NUM.dat_uscita IS NOT NULL ")
                    .append ("AND T_NUM.num_copert IS NOT NULL ")
                    .append ("AND T_NUM.num_copert <> '' ")
                    .append ("AND T_NUM.prz_copert > 0 ")
                    .append ("AND T_NUM.periodic IS NOT NULL ")
                    .append ("AND T_NUM.fornito > 0 ")
                    .append(queryFilter.getTitolo()!=null? "AND LOWER(T_NUM.titolo) LIKE ? " : "")
                    .append(queryFilter.getNumCopert()!=null? "AND LOWER(T_NUM.num_copert) LIKE ? " : "")
                    .append ("ORDER BY ")
                    .append ("T_NUM.titolo ")
                    .append ("OFFSET 0 ROWS FETCH NEXT 2000 ROWS ONLY")
                    .toString();

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            // num_copert always matches as a prefix, whatever ricercaIncipitale says; only the
            // title search switches between prefix and anywhere.
            if ( queryFilter.getNumCopert() != null ) ps.setObject( pc++, queryFilter.getNumCopert().toString().toLowerCase() + "%" );
            System.out.println( selectSql );

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();

                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setNumCopert( rs.getString( "num_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setSotTitolo( rs.getString( "sot_titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setPrzNetto( rs.getBigDecimal( "prz_netto" ) );
                modNumeri.setFornito( rs.getInt( "fornito" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                modNumeri.setVenduto( rs.getInt( "venduto" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                modNumeri.setPrzCess( rs.getBigDecimal( "prz_cess" ) );
                modNumeri.setScontoRiv( rs.getBigDecimal( "sconto_riv" ) );
                // The CASE results arrive as integers and become whole-number BigDecimals.
                BigDecimal perc_sovrasconto = new BigDecimal( rs.getInt( "perc_sovrasconto" ) );
                BigDecimal max_perc_sovrasconto = new BigDecimal( rs.getInt( "max_perc_sovrasconto" ) );
                // The percentage applies only while sconto_riv is below the ceiling; at or above
                // it, zero is used. Example: periodic '12' with sconto_riv 20 is below 22, so 3
                // applies; with sconto_riv 22 it becomes 0. A null sconto_riv, prz_cess or
                // prz_netto throws here or just below, and the catch then returns the rows read so
                // far.
                modNumeri.setPercSovrasconto( modNumeri.getScontoRiv().compareTo( max_perc_sovrasconto ) < 0 ? perc_sovrasconto : BigDecimal.ZERO );
                // Example: prz_cess 2.50 × 3 = 7.50, divided by 100 gives 0.075. The division is
                // exact because dividing by 100 always terminates.
                modNumeri.setPrzSovrasconto( modNumeri.getPrzCess().multiply( modNumeri.getPercSovrasconto() ).divide( new BigDecimal( 100 ) ) );
                // Example: prz_netto 2.00 − 0.075 = 1.925. The delta on the next line is prz_netto
                // minus this value, so it always equals przSovrasconto (0.075).
                modNumeri.setPrzNettoCorretto( modNumeri.getPrzNetto().subtract( modNumeri.getPrzSovrasconto() ) );
                modNumeri.setPrzDeltaNetto( modNumeri.getPrzNetto().subtract( modNumeri.getPrzNettoCorretto() ) );
                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }

            DBFUtils.debug( null, "end SELECT rows: " + result.size() );
            
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * Lists issues with no return recorded (dat_resa and dat_ultima null, resopv = 0) and sums
     * their remaining stock value. Rows are split between the addebitato and conto_dep totals by
     * whether they appear in contodp.
     */
    public Vector<ModNumeri> getGiacenzaTitoli ( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        // The totals are reset and published before the try. Listeners therefore see zeros even
        // when the query fails, since the final events are only fired after a successful read.
        lordo_addebitato = new BigDecimal( 0 );
        netto_addebitato = new BigDecimal( 0 );
        lordo_conto_dep = new BigDecimal( 0 );
        netto_conto_dep = new BigDecimal( 0 );
        firePropertyChange( "lordo_addebitato", null, lordo_addebitato );
        firePropertyChange( "netto_addebitato", null, netto_addebitato );
        firePropertyChange( "lordo_conto_dep", null, lordo_conto_dep );
        firePropertyChange( "netto_conto_dep", null, netto_conto_dep );
        try {

            // Subtitles equal to 'copia garantita' in any case are excluded. Because that test
            // uses <>, rows whose sot_titolo is null are excluded too. A price filter without an
            // operator falls back to " = ". The periodic code '01', the eight fixed titles and
            // empty num_copert values are also left out.
            String selectSql = new StringBuilder()
                    .append( "SELECT T_NUM.id_titolo, T_NUM.titolo, T_NUM.num_copert, T_NUM.dat_uscita, T_NUM.sot_titolo, " )
                    .append( "T_NUM.prz_copert, T_NUM.prz_netto, T_NUM.fornito, T_NUM.resopv, T_NUM.venduto, " )
                    .append( "T_NUM.periodic, T_NUM.dat_resa, T_NUM.dat_ultima, T_CD.id_numero AS id_conto_dp " )
                    .append( "FROM numeri T_NUM " )
                    .append( "LEFT JOIN contodp T_CD ON T_NUM.id_numero = T_CD.id_numero " )
                    .append( "WHERE LOWER(T_NUM.sot_titolo) <> 'copia garantita' " )
                    .append( "AND UPPER(T_NUM.titolo) NOT IN ('ZZ SPECCHIO', 'ZZ GENTLEMAN MF', 'ZZ MIL.FIN.PATRIMONI', 'ZZ CORSERA MAGAZINE', 'ZZ IO DONNA CORSERA',  'ZZ INS. A .M.',  'ZZ TUTTOSP.AM', 'ZZ VENTIQUATTRO') " )
                    .append( "AND T_NUM.dat_resa IS NULL " )
                    .append( "AND T_NUM.dat_uscita IS NOT NULL " )
                    .append( "AND T_NUM.dat_ultima IS NULL  " )
                    .append( "AND T_NUM.num_copert IS NOT NULL " )
                    .append( "AND T_NUM.num_copert <> '' " )
                    .append( queryFilter.getPrzCopertina() != null ? "AND T_NUM.prz_copert " + ( queryFilter.getOpPrzCopertina() == null ? " = " : queryFilter.getOpPrzCopertina() ) + " ?" : " AND T_NUM.prz_copert > 0 " )
                    .append( "AND T_NUM.periodic IS NOT NULL " )
                    .append( "AND T_NUM.fornito > 0 " )
                    .append( "AND T_NUM.periodic <> '01' " )
                    .append( "AND T_NUM.resopv = 0 " )
                    .append( queryFilter.getDataResaFrom() != null ? "AND T_NUM.dat_resa >= ? " : "" )
                    .append( queryFilter.getDataResaTo() != null ? "AND T_NUM.dat_resa <= ? " : "" )
                    .append( queryFilter.getDataUscitaFrom() != null ? "AND T_NUM.dat_uscita >= ? " : "" )
                    .append( queryFilter.getDataUscitaTo() != null ? "AND T_NUM.dat_uscita <= ? " : "" )
                    .append( queryFilter.getTitolo() != null ? "AND LOWER(T_NUM.titolo) LIKE ? " : "" )
                    .append( queryFilter.getSottotitolo() != null ? "AND LOWER(T_NUM.sot_titolo) LIKE ? " : "" )
                    .toString();

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );

            if ( queryFilter.getPrzCopertina()  != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom()  != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo()    != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom()!= null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo()  != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo()        != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo()   != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );

            System.out.println( selectSql );
            DBFUtils.debug( null, "start execute SELECT" );

            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while ( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setNumCopert( rs.getString( "num_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setSotTitolo( rs.getString( "sot_titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setPrzNetto( rs.getBigDecimal( "prz_netto" ) );
                modNumeri.setFornito( rs.getInt( "fornito" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                modNumeri.setVenduto( rs.getInt( "venduto" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                // The value is read only so that wasNull can report on it. wasNull refers to the
                // last column read, so this call must stay right before it.
                rs.getLong( "id_conto_dp" );
                modNumeri.setContoDeposito( ! rs.wasNull() );

                // Each row adds its stock value to one pair of totals. Example: prz_copert 3.00,
                // fornito 10, venduto 6 and resopv 0 give a stock of 4 and a lordo of 12.00;
                // prz_netto 2.10 gives a netto of 8.40.
                if ( ! modNumeri.isContoDeposito() ) {
                    lordo_addebitato = lordo_addebitato.add( modNumeri.getLordoInGiacenza() );
                    netto_addebitato = netto_addebitato.add( modNumeri.getNettoInGiacenza() );
                }
                else {
                    lordo_conto_dep = lordo_conto_dep.add( modNumeri.getLordoInGiacenza() );
                    netto_conto_dep = netto_conto_dep.add( modNumeri.getNettoInGiacenza() );
                }

                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }

            DBFUtils.debug( null, "end SELECT rows: " + result.size() );

            // The final totals are published after the loop, once per call, not per row.
            firePropertyChange( "lordo_addebitato", null, lordo_addebitato );
            firePropertyChange( "netto_addebitato", null, netto_addebitato );
            firePropertyChange( "lordo_conto_dep", null, lordo_conto_dep );
            firePropertyChange( "netto_conto_dep", null, netto_conto_dep );
            
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * Lists supplied issues that have no contodp row, and sums their supplied value at cover and
     * net price. The count of rows found is published at the end.
     */
    public Vector<ModNumeri> getContoDepNonRispettato ( QueryFilter queryFilter ) {
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        lordo_addebitato = new BigDecimal( 0 );
        netto_addebitato = new BigDecimal( 0 );
        // count and both addebitato totals are reset and published as 0 before the query. Unlike
        // getGiacenzaTitoli, it does not touch the conto_dep totals.
        count = 0;
        firePropertyChange( "lordo_addebitato", null, 0 );
        firePropertyChange( "netto_addebitato", null, 0 );
        firePropertyChange( "count", null, count );
        try {

            // T_CD.id_numero IS NULL keeps only issues without a contodp row, so every row ends
            // with contoDeposito false and adds to the addebitato totals. periodic > '12' is a
            // text comparison. When no price filter is given, prz_copert > 0 appears twice, which
            // filters the same as once.
            String selectSql =  "SELECT T_NUM.id_titolo, T_NUM.titolo, T_NUM.num_copert, T_NUM.dat_uscita, T_NUM.sot_titolo, " +
                                    "T_NUM.prz_copert, T_NUM.prz_netto, T_NUM.fornito, T_NUM.resopv, T_NUM.venduto, " +
                                    "T_NUM.periodic, T_NUM.dat_resa, T_NUM.dat_ultima, T_CD.id_numero AS id_conto_dp " +
                                "FROM numeri T_NUM " +
                                "LEFT JOIN contodp T_CD ON T_NUM.id_numero = T_CD.id_numero " +
                                "WHERE LOWER(T_NUM.sot_titolo) <> 'copia garantita' " +
                                    "AND T_NUM.dat_uscita IS NOT NULL "+
                                    "AND T_NUM.num_copert IS NOT NULL "+
                                    "AND T_NUM.num_copert <> '' "+
                                    "AND T_NUM.prz_copert > 0 "+
                                    "AND T_NUM.periodic IS NOT NULL "+
                                    "AND T_NUM.periodic > '12' "+
                                    "AND T_NUM.fornito > 0 "+
                                    "AND T_CD.id_numero IS NULL "+
                                    (queryFilter.getPrzCopertina() != null ? "AND T_NUM.prz_copert " + queryFilter.getOpPrzCopertina() +" ?" : " AND T_NUM.prz_copert > 0 ") +
                                    (queryFilter.getDataResaFrom() != null ? "AND T_NUM.dat_resa >= ? " : "") +
                                    (queryFilter.getDataResaTo() != null ? "AND T_NUM.dat_resa <= ? " : "") +
                                    (queryFilter.getDataUscitaFrom() != null ? "AND T_NUM.dat_uscita >= ? " : "") +
                                    (queryFilter.getDataUscitaTo() != null ? "AND T_NUM.dat_uscita <= ? " : "")+
                                    (queryFilter.getTitolo() != null ? "AND LOWER(T_NUM.titolo) LIKE ? " : "")+
                                    (queryFilter.getSottotitolo() != null ? "AND LOWER(T_NUM.sot_titolo) LIKE ? " : "");

            System.out.println(selectSql);
            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getPrzCopertina()  != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom()  != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo()    != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom()!= null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo()  != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo()        != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo()   != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );

            System.out.println(selectSql);

            DBFUtils.debug(null, "start execute SELECT");
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug(null, "start parse resultset");
            int cnt=0;
            while ( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setNumCopert( rs.getString( "num_copert" ) );
                modNumeri.setDatUscita( rs.getDate( "dat_uscita" ) );
                modNumeri.setSotTitolo( rs.getString( "sot_titolo" ) );
                modNumeri.setPrzCopert( rs.getBigDecimal( "prz_copert" ) );
                modNumeri.setPrzNetto( rs.getBigDecimal( "prz_netto" ) );
                modNumeri.setFornito( rs.getInt( "fornito" ) );
                modNumeri.setResopv( rs.getInt( "resopv" ) );
                modNumeri.setVenduto( rs.getInt( "venduto" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setDatResa( rs.getDate( "dat_resa" ) );
                modNumeri.setDatUltima( rs.getDate( "dat_ultima" ) );
                rs.getLong( "id_conto_dp" );
                modNumeri.setContoDeposito( ! rs.wasNull() );

                // The totals use the supplied quantity, not the stock. Example: prz_copert 4.00,
                // prz_netto 2.80 and fornito 20 add 80.00 and 56.00. fornito > 0 in the WHERE
                // clause ensures a non-null value for the unboxing in getLordoFornito and
                // getNettoFornito.
                if ( ! modNumeri.isContoDeposito() ) {
                    lordo_addebitato = lordo_addebitato.add( modNumeri.getLordoFornito() );
                    netto_addebitato = netto_addebitato.add( modNumeri.getNettoFornito() );
                }
                result.addElement( modNumeri );

                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                cnt++;
            }
            // count keeps the row total, and the event below publishes the same number.
            count = cnt;
            firePropertyChange( "lordo_addebitato", null, lordo_addebitato );
            firePropertyChange( "netto_addebitato", null, netto_addebitato );
            firePropertyChange( "count", null, count );
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );
            
        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * Elenco dei titoli mensili che in un anno hanno meno di 10 uscite.
     * Il count notificato e' il numero di titoli distinti trovati.
     */
    public Vector<ModNumeri> getFalsiMensili ( QueryFilter queryFilter ) {
        // The HAVING keeps title and year groups of periodic '12' issues with fewer than 10 issues
        // in that year. Titles starting with '*' and issues before a fixed cutoff date are
        // skipped. Results are ordered by title, then year, so one title can appear on several
        // rows.
        Vector<ModNumeri> result = new Vector<ModNumeri>();
        firePropertyChange("count", null, 0);
        Vector<Integer> vcnt = new Vector<Integer>();
        try {

            String selectSql = new StringBuilder()
                    .append("SELECT ")
                    .append("T_NUM.id_titolo,  ")
                    .append("T_NUM.titolo,  ")
                    .append("T_NUM.periodic, ")
                    .append("YEAR(T_NUM.dat_uscita) as anno,  ")
                    .append("count(*) as uscite ")
                    .append("FROM numeri T_NUM ")
                    .append(" WHERE  ")
                    .append("T_NUM.dat_uscita IS NOT NULL ")
                    .append("AND T_NUM.num_copert IS NOT NULL ")
                    .append("AND T_NUM.num_copert <> '' ")
                    .append("AND T_NUM.prz_copert > 0 ")
                    .append("AND T_NUM.periodic = '12' ")
                    .append("AND T_NUM.dat_uscita > '2008-01-01' ")
                    .append("AND NOT T_NUM.titolo LIKE '*%' ")
                    .append(queryFilter.getPrzCopertina()!=null?  "AND T_NUM.prz_copert "+ queryFilter.getOpPrzCopertina() +" ?" : " AND T_NUM.prz_copert > 0 ")
                    .append(queryFilter.getDataResaFrom()!=null? "AND T_NUM.dat_resa >= ? " : "")
                    .append(queryFilter.getDataResaTo()!=null? "AND T_NUM.dat_resa <= ? " : "")
                    .append(queryFilter.getDataUscitaFrom()!=null? "AND T_NUM.dat_uscita >= ? " : "")
                    .append(queryFilter.getDataUscitaTo()!=null? "AND T_NUM.dat_uscita <= ? " : "")
                    .append(queryFilter.getTitolo()!=null? "AND LOWER(T_NUM.titolo) LIKE ? " : "")
                    .append(queryFilter.getSottotitolo()!=null? "AND LOWER(T_NUM.sot_titolo) LIKE ? " : "")
                    .append("GROUP BY T_NUM.id_titolo, YEAR(T_NUM.dat_uscita), T_NUM.titolo, T_NUM.periodic ")
                    .append("HAVING count(*) < 10  ") // minori di 10
                    .append("ORDER BY T_NUM.titolo, YEAR(T_NUM.dat_uscita) ")
                    .toString();

            System.out.println(selectSql);

            int pc = 1;
            PreparedStatement ps = AppHead.getConnection().prepareStatement( selectSql );
            if ( queryFilter.getPrzCopertina() != null ) ps.setObject( pc++, queryFilter.getPrzCopertina() );
            if ( queryFilter.getDataResaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaFrom().getTime() ) );
            if ( queryFilter.getDataResaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataResaTo().getTime() ) );
            if ( queryFilter.getDataUscitaFrom() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaFrom().getTime() ) );
            if ( queryFilter.getDataUscitaTo() != null ) ps.setObject( pc++, new java.sql.Date( queryFilter.getDataUscitaTo().getTime() ) );
            if ( queryFilter.getTitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getTitolo().toString().toLowerCase() + "%" );
            if ( queryFilter.getSottotitolo() != null ) ps.setObject( pc++, ( AppHead.ricercaIncipitale ? "" : "%" ) + queryFilter.getSottotitolo().toString().toLowerCase() + "%" );
            System.out.println( selectSql );

            DBFUtils.debug( null, "start execute SELECT" );
            ResultSet rs = ps.executeQuery();
            DBFUtils.debug( null, "start parse resultset" );

            int cnt = 0;
            while ( rs.next() ) {
                ModNumeri modNumeri = new ModNumeri();
                modNumeri.setIdTitolo( rs.getInt( "id_titolo" ) );
                modNumeri.setTitolo( rs.getString( "titolo" ) );
                modNumeri.setPeriodic( rs.getString( "periodic" ) );
                modNumeri.setAnno( rs.getString( "anno" ) );
                modNumeri.setCount( rs.getInt( "uscite" ) );

                result.addElement( modNumeri );
                if ( cnt > 0 && ( cnt % 1000 ) == 0 ) System.out.println( "\t" + cnt );
                // rs.getInt gives 0 for a null id_titolo, so the Integer read back here is never
                // null and unboxes safely.
                int idt = modNumeri.getIdTitolo();
                // vcnt collects distinct title ids with a linear contains check. Example: rows for
                // title A in two years and title B in one give three rows but two ids.
                if ( ! vcnt.contains( idt ) ) vcnt.addElement( idt );
                cnt++;
            }
            // The count field holds the row total (3 in that example), while the event below
            // publishes the number of distinct titles (2).
            count = cnt;
            DBFUtils.debug( null, "end SELECT rows: " + result.size() );
            firePropertyChange("count", null, vcnt.size());

        }
        catch( Exception ex ) {
            ex.printStackTrace();
        }
        return result;
    }


    public Integer getIdNumero() {
        return idNumero;
    }

    public void setIdNumero(Integer idNumero) {
        this.idNumero = idNumero;
    }

    public String getIdProd() {
        return idProd;
    }

    public void setIdProd(String idProd) {
        this.idProd = idProd;
    }

    public Integer getFiegDlId() {
        return fiegDlId;
    }

    public void setFiegDlId(Integer fiegDlId) {
        this.fiegDlId = fiegDlId;
    }

    public Integer getIdTitolo() {
        return idTitolo;
    }

    public void setIdTitolo(Integer idTitolo) {
        this.idTitolo = idTitolo;
    }

    public String getCodDlTit() {
        return codDlTit;
    }

    public void setCodDlTit(String codDlTit) {
        this.codDlTit = codDlTit;
    }

    public String getNumCopert() {
        return numCopert;
    }

    public void setNumCopert(String numCopert) {
        this.numCopert = numCopert;
    }

    public Date getDatUscita() {
        return datUscita;
    }

    public void setDatUscita(Date datUscita) {
        this.datUscita = datUscita;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public String getSotTitolo() {
        return sotTitolo;
    }

    public void setSotTitolo(String sotTitolo) {
        this.sotTitolo = sotTitolo;
    }

    public String getPeriodic() {
        return periodic;
    }

    public void setPeriodic(String periodic) {
        this.periodic = periodic;
    }

    public BigDecimal getCompenso() {
        return compenso;
    }

    public void setCompenso(BigDecimal compenso) {
        this.compenso = compenso;
    }

    public BigDecimal getPrzCopert() {
        return przCopert;
    }

    public void setPrzCopert(BigDecimal przCopert) {
        this.przCopert = przCopert;
    }

    public BigDecimal getPrzCess() {
        return przCess;
    }

    public void setPrzCess(BigDecimal przCess) {
        this.przCess = przCess;
    }

    public BigDecimal getPrzNetto() {
        return przNetto;
    }

    public void setPrzNetto(BigDecimal przNetto) {
        this.przNetto = przNetto;
    }

    public BigDecimal getScontoRiv() {
        return scontoRiv;
    }

    public void setScontoRiv(BigDecimal scontoRiv) {
        this.scontoRiv = scontoRiv;
    }

    public Integer getCodIssn() {
        return codIssn;
    }

    public void setCodIssn(Integer codIssn) {
        this.codIssn = codIssn;
    }

    public Integer getVarIssn() {
        return varIssn;
    }

    public void setVarIssn(Integer varIssn) {
        this.varIssn = varIssn;
    }

    public String getBatcode() {
        return batcode;
    }

    public void setBatcode(String batcode) {
        this.batcode = batcode;
    }

    public String getAddon() {
        return addon;
    }

    public void setAddon(String addon) {
        this.addon = addon;
    }

    public String getTipoProd() {
        return tipoProd;
    }

    public void setTipoProd(String tipoProd) {
        this.tipoProd = tipoProd;
    }

    public Integer getSegmMerc() {
        return segmMerc;
    }

    public void setSegmMerc(Integer segmMerc) {
        this.segmMerc = segmMerc;
    }

    public Integer getCodEditor() {
        return codEditor;
    }

    public void setCodEditor(Integer codEditor) {
        this.codEditor = codEditor;
    }

    public Integer getGiornPerm() {
        return giornPerm;
    }

    public void setGiornPerm(Integer giornPerm) {
        this.giornPerm = giornPerm;
    }

    public String getScontoPar() {
        return scontoPar;
    }

    public void setScontoPar(String scontoPar) {
        this.scontoPar = scontoPar;
    }

    public Integer getFornitodl() {
        return fornitodl;
    }

    public void setFornitodl(Integer fornitodl) {
        this.fornitodl = fornitodl;
    }

    public Integer getFornito() {
        return fornito;
    }

    public void setFornito(Integer fornito) {
        this.fornito = fornito;
    }

    public Integer getReso() {
        return reso;
    }

    public void setReso(Integer reso) {
        this.reso = reso;
    }

    public Integer getVenduto() {
        return venduto;
    }

    public void setVenduto(Integer venduto) {
        this.venduto = venduto;
    }

    public Integer getFornitoesp() {
        return fornitoesp;
    }

    public void setFornitoesp(Integer fornitoesp) {
        this.fornitoesp = fornitoesp;
    }

    public Integer getIdTraian() {
        return idTraian;
    }

    public void setIdTraian(Integer idTraian) {
        this.idTraian = idTraian;
    }

    public String getNotedl() {
        return notedl;
    }

    public void setNotedl(String notedl) {
        this.notedl = notedl;
    }

    public String getNotepv() {
        return notepv;
    }

    public void setNotepv(String notepv) {
        this.notepv = notepv;
    }

    public String getCodiceAss() {
        return codiceAss;
    }

    public void setCodiceAss(String codiceAss) {
        this.codiceAss = codiceAss;
    }

    public Date getDatResa() {
        return datResa;
    }

    public void setDatResa(Date datResa) {
        this.datResa = datResa;
    }

    public Date getDatUltima() {
        return datUltima;
    }

    public void setDatUltima(Date datUltima) {
        this.datUltima = datUltima;
    }

    public Date getDatUltimi() {
        return datUltimi;
    }

    public void setDatUltimi(Date datUltimi) {
        this.datUltimi = datUltimi;
    }

    public Integer getTotEsuber() {
        return totEsuber;
    }

    public void setTotEsuber(Integer totEsuber) {
        this.totEsuber = totEsuber;
    }

    public Integer getRifornimen() {
        return rifornimen;
    }

    public void setRifornimen(Integer rifornimen) {
        this.rifornimen = rifornimen;
    }

    public Integer getTotBuoni() {
        return totBuoni;
    }

    public void setTotBuoni(Integer totBuoni) {
        this.totBuoni = totBuoni;
    }

    public Integer getTotMancan() {
        return totMancan;
    }

    public void setTotMancan(Integer totMancan) {
        this.totMancan = totMancan;
    }

    public Integer getNumArretr() {
        return numArretr;
    }

    public void setNumArretr(Integer numArretr) {
        this.numArretr = numArretr;
    }

    public BigDecimal getMagArretr() {
        return magArretr;
    }

    public void setMagArretr(BigDecimal magArretr) {
        this.magArretr = magArretr;
    }

    public String getRiferiment() {
        return riferiment;
    }

    public void setRiferiment(String riferiment) {
        this.riferiment = riferiment;
    }

    public String getFascicolo() {
        return fascicolo;
    }

    public void setFascicolo(String fascicolo) {
        this.fascicolo = fascicolo;
    }

    public BigDecimal getIva() {
        return iva;
    }

    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }

    public boolean isToSend() {
        return toSend;
    }

    public void setToSend(boolean toSend) {
        this.toSend = toSend;
    }

    public Integer getResopv() {
        return resopv;
    }

    public void setResopv(Integer resopv) {
        this.resopv = resopv;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Treats each null quantity as 0. Example: fornito 10, venduto 6 and resopv 0 give 4. The
     * result goes negative when sales and returns together exceed the supply.
     */
    public Integer getGiacenza() {
        return (fornito==null?0:fornito) - (venduto==null?0:venduto) - (resopv==null?0:resopv);
    }

    /**
     * Net stock value: prz_netto times getGiacenza. It needs a non-null przNetto;
     * getGiacenzaTitoli reads prz_netto for every row before calling it.
     */
    public BigDecimal getNettoInGiacenza() {
        return przNetto.multiply( new BigDecimal( getGiacenza() ) );
    }

    /**
     * Cover-price stock value. getGiacenzaTitoli adds it to lordo_addebitato or lordo_conto_dep.
     */
    public BigDecimal getLordoInGiacenza() {
        return przCopert.multiply( new BigDecimal( getGiacenza() ) );
    }

    /**
     * Unboxes fornito directly, without the null-as-zero rule of getGiacenza, so it needs fornito
     * set. getContoDepNonRispettato only calls it on rows with fornito > 0.
     */
    public BigDecimal getLordoFornito() {
        return przCopert.multiply( new BigDecimal( getFornito() ) );
    }

    public BigDecimal getNettoFornito() {
        return przNetto.multiply( new BigDecimal( getFornito() ) );
    }

    public boolean isContoDeposito() {
        return contoDeposito;
    }

    public void setContoDeposito(boolean contoDeposito) {
        this.contoDeposito = contoDeposito;
    }

    public QueryFilter getQueryFilter() {
        return queryFilter;
    }

    public void setQueryFilter(QueryFilter queryFilter) {
        this.queryFilter = queryFilter;
    }

    public BigDecimal getLordo_addebitato() {
        return lordo_addebitato;
    }

    public void setLordo_addebitato(BigDecimal lordo_addebitato) {
        this.lordo_addebitato = lordo_addebitato;
    }

    public BigDecimal getNetto_addebitato() {
        return netto_addebitato;
    }

    public void setNetto_addebitato(BigDecimal netto_addebitato) {
        this.netto_addebitato = netto_addebitato;
    }

    public BigDecimal getLordo_conto_dep() {
        return lordo_conto_dep;
    }

    public void setLordo_conto_dep(BigDecimal lordo_conto_dep) {
        this.lordo_conto_dep = lordo_conto_dep;
    }

    public BigDecimal getNetto_conto_dep() {
        return netto_conto_dep;
    }

    public void setNetto_conto_dep(BigDecimal netto_conto_dep) {
        this.netto_conto_dep = netto_conto_dep;
    }

    public String getAnno() {
        return anno;
    }

    public void setAnno(String anno) {
        this.anno = anno;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getPercentuale() {
        return percentuale;
    }

    public void setPercentuale(BigDecimal percentuale) {
        this.percentuale = percentuale;
    }

    public int getResaPerAnno() {
        return resaPerAnno;
    }

    public void setResaPerAnno(int resaPerAnno) {
        this.resaPerAnno = resaPerAnno;
    }

    public int getSommaFornitodl() {
        return sommaFornitodl;
    }

    public void setSommaFornitodl(int sommaFornitodl) {
        this.sommaFornitodl = sommaFornitodl;
    }

    public int getSommaResopv() {
        return sommaResopv;
    }

    public void setSommaResopv(int sommaResopv) {
        this.sommaResopv = sommaResopv;
    }

    public int getNumeroUscite() {
        return numeroUscite;
    }

    public void setNumeroUscite(int numeroUscite) {
        this.numeroUscite = numeroUscite;
    }

    public BigDecimal getPercentualeResa() {
        return percentualeResa;
    }

    public void setPercentualeResa(BigDecimal percentualeResa) {
        this.percentualeResa = percentualeResa;
    }

    public int getGgRichiamo() {
        return ggRichiamo;
    }

    public void setGgRichiamo(int ggRichiamo) {
        this.ggRichiamo = ggRichiamo;
    }

    public Date getDataPresunta() {
        return dataPresunta;
    }

    public void setDataPresunta(Date dataPresunta) {
        this.dataPresunta = dataPresunta;
    }

    public int getReseZero() {
        return reseZero;
    }

    public void setReseZero(int reseZero) {
        this.reseZero = reseZero;
    }

    public Boolean getMatch() {
        return match;
    }

    public void setMatch(Boolean match) {
        this.match = match;
    }

    public BigDecimal getNettoSovrasconto() {
        return nettoSovrasconto;
    }

    public void setNettoSovrasconto(BigDecimal nettoSovrasconto) {
        this.nettoSovrasconto = nettoSovrasconto;
    }

    public Sovrasconto getSovrasconto() {
        return sovrasconto;
    }

    public void setSovrasconto(Sovrasconto sovrasconto) {
        this.sovrasconto = sovrasconto;
    }

    public BigDecimal getPercSovrasconto() {
        return percSovrasconto;
    }

    public void setPercSovrasconto(BigDecimal percSovrasconto) {
        this.percSovrasconto = percSovrasconto;
    }

    public BigDecimal getPrzSovrasconto() {
        return przSovrasconto;
    }

    public void setPrzSovrasconto(BigDecimal przSovrasconto) {
        this.przSovrasconto = przSovrasconto;
    }

    public BigDecimal getPrzNettoCorretto() {
        return przNettoCorretto;
    }

    public void setPrzNettoCorretto(BigDecimal przNettoCorretto) {
        this.przNettoCorretto = przNettoCorretto;
    }

    public BigDecimal getPrzDeltaNetto() {
        return przDeltaNetto;
    }

    public void setPrzDeltaNetto(BigDecimal przDeltaNetto) {
        this.przDeltaNetto = przDeltaNetto;
    }

    public BigDecimal getTotaleDeltaNetto() {
        return totaleDeltaNetto;
    }

    /**
     * The event is fired before the assignment so that the old value still passed is the previous
     * one. Swapping the two lines would report the new value as both old and new.
     */
    public void setTotaleDeltaNetto(BigDecimal totaleDeltaNetto) {
        firePropertyChange("totaleDeltaNetto", this.totaleDeltaNetto, totaleDeltaNetto);
        this.totaleDeltaNetto = totaleDeltaNetto;
    }
}
